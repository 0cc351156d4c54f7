/*
 * Shows a two-slide consent intro, then sends the user to the main screen if logged in or to login
 * otherwise. Agreement is stored as a flag in the private gdpr_consent preferences, and onCreate
 * skips the slides when it is set.
 */
package com.melnerio.consumer.gdprconsent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.LoginActivity;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.beans.User;

import org.slf4j.LoggerFactory;

import slides.SlideFactory;

public class GDPRConsentActivity extends AppIntro {

	public SharedPreferences prefs;

	public GDPRConsentActivity() {
		LoggerFactory.getLogger(GDPRConsentActivity.class);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("gdpr_consent", MODE_PRIVATE);
		// With the flag set, no slides are added and navigation happens at once with firstRun
		// false.
		if (prefs.getBoolean("PREF_DONT_SHOW_CONSENT_AGAIN", false)) {
			openMainOrLogin(false);
		} else {
			addSlide(SlideFactory.createSlide(getString(R.string.gdpr_consent_page1), true));
			addSlide(SlideFactory.createSlide(getString(R.string.gdpr_consent_page2), false));
			showSkipButton(false);
			setDoneText(getString(R.string.agree));
			setProgressButtonEnabled(true);
			setVibrate(false);
		}
	}

	@Override
	public final void onSkipPressed(Fragment currentFragment) {
		super.onSkipPressed(currentFragment);
		// Skipping ends the whole process, so nothing is stored and no screen opens; the skip
		// button is hidden whenever slides are shown.
		System.exit(0);
	}

	@Override
	public final void onDonePressed(Fragment currentFragment) {
		super.onDonePressed(currentFragment);
		setProgressButtonEnabled(false);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("PREF_DONT_SHOW_CONSENT_AGAIN", true);
		// commit writes synchronously, so the flag is stored before the next screen opens.
		editor.commit();
		openMainOrLogin(true);
	}

	@Override
	public final void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
		super.onSlideChanged(oldFragment, newFragment);
	}

	public final void openMainOrLogin(boolean firstRun) {
		// Only the main screen gets the FIRST_RUN extra: true right after agreeing, false on later
		// launches.
		startActivity(new User().loggedIn ? new Intent(this, MainActivity.class).putExtra("FIRST_RUN", firstRun) : new Intent(this, LoginActivity.class));
		overridePendingTransition(0, 0);
	}
}
