/* Stand-in for dhaval2404 ImagePicker (not served here): the image source a picker is asked for. */
package com.github.dhaval2404.imagepicker.constant;

public enum ImageProvider {
    GALLERY,
    CAMERA,
    BOTH
}
