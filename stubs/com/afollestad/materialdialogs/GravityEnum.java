/* Stand-in for material-dialogs (the served 0.9.6.0 is built on the support library). */
package com.afollestad.materialdialogs;

public enum GravityEnum {
	START, CENTER, END
}
