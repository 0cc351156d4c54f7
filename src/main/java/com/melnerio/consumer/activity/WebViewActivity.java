/*
 * Shows a web page in a WebView, titled from the intent or with the default app title. The
 * parkable comes from a facility or meter bundle in the extras, or is fetched by lot ID.
 * loadWebPage may ask for the phone-state permission for reservable meters. It then configures the
 * WebView and loads the intent's uri with authentication headers. Touching outside the app chooser
 * fragment hides it.
 */
package com.melnerio.consumer.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.google.gson.internal.AppSettings;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.fragment.AppChooserProvider;
import com.melnerio.consumer.fragment.PermissionRequestFragment;
import com.melnerio.consumer.permission.Rationale;
import com.melnerio.consumer.service.LotLoader;
import com.melnerio.consumer.utils.ToastUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.databinding.WebViewBindingBase;
import androidx.core.content.ContextCompat;

public class WebViewActivity extends MelnerioActivity {

	/**
	 * Shared across instances, this is replaced with a new User on every resume and every page
	 * load, and the request headers are built from it.
	 */
	public static User currentUser;

	public WebView webView;
	public ProgressBar progressBar;
	public AppChooserProvider chooserProvider;

	public final Boolean defaultFlag = Boolean.FALSE;
	public final WebViewChromeClient chromeClient = new WebViewChromeClient(this, 0);
	public WebViewPageClient webPageClient;
	public Parkable parkable;
	public String removeOccupancyScript;

	/**
	 * While the chooser is shown, a down touch outside its on-screen rectangle hides it and is
	 * consumed, so nothing beneath receives that touch. Touches inside the chooser pass through
	 * normally.
	 */
	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			if (chooserProvider.chooserShown) {
				Rect outRect = new Rect();
				// Global visible bounds are in screen coordinates, which match the raw event
				// coordinates.
				chooserProvider.chooserLayout.getGlobalVisibleRect(outRect);

				if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
					chooserProvider.hideChooser();
					return true;
				}
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		User user = new User();

		// For request 101 a fresh User is read after returning, and the activity finishes if no
		// one is logged in.
		if (requestCode == 101) {
			if (!user.loggedIn) {
				supportFinishAfterTransition();
			}
		}

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		String title;

		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		if (intent.getStringExtra("title") != null) {
			title = intent.getStringExtra("title");
		}
		else {
			title = getString(R.string.melnerio);
		}

		ToastUtils.setHeaderTitleText(getSupportActionBar(), title);
		ToastUtils.setStatusBarColor(this, R.color.status_panel, false);
		ActionBar actionBar = getSupportActionBar();

		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		WebViewBindingBase binding = (WebViewBindingBase) DataBindingUtil.setContentView(this, R.layout.webview_layout);
		progressBar = binding.progressBar;
		webView = binding.webView;
		// The chooser is looked up from the layout, and dispatchTouchEvent reads it on every down
		// touch.
		chooserProvider = (AppChooserProvider) getSupportFragmentManager()
				.findFragmentById(R.id.intent_chooser);
		webPageClient = new WebViewPageClient(this, 1);
		Bundle extras = getIntent().getExtras();

		// Extras are checked in the order facility, meter, lotID, and the first one present wins.
		// With none of them, the page loads with parkable left null.
		if (extras.getBundle("facility") != null) {
			parkable = Facility.createFromBundle(extras.getBundle("facility"));
			loadWebPage();
		}
		else if (extras.getBundle("meter") != null) {
			parkable = Meter.createFromBundle(extras.getBundle("meter"));
			loadWebPage();
		}
		else if (extras.getString("lotID") != null) {
			// The lot is fetched asynchronously with a mode 3 handler while the progress bar is
			// shown, and this path does not call loadWebPage directly.
			LotLoader.getFacility2(extras.getString("lotID"), new MultiCallbackHandler(this, 3));
			progressBar.setVisibility(View.VISIBLE);
		}
		else {
			loadWebPage();
		}

	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				supportFinishAfterTransition();
				break;
		}

		return false;
	}

	@Override
	public final void onResume() {
		super.onResume();
		currentUser = new User();
	}

	/**
	 * Reads an asset as UTF-8 and appends its lines without separators, so a multi-line file comes
	 * back as one line. On any exception it returns whatever was read so far, which may be
	 * nothing.
	 */
	public final String readAssetFile(String path) {
		StringBuilder sb = new StringBuilder();

		try {
			InputStream stream = this.getAssets().open(path);
			BufferedReader br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

			br.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	public final void loadWebPage() {

		// Only reservable meters without the phone-state permission trigger the request, and
		// loading continues without waiting for the answer.
		if (parkable instanceof Meter
				&& parkable.isReservable()
				&& ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {

			getString(android.R.string.yes);
			PermissionRequestFragment.showRequest(this,
					new String[]{"android.permission.READ_PHONE_STATE"},
					new Rationale(getString(R.string.permissions_dialog_title_denied),
							getString(R.string.permissions_phone_state_warning),
							getString(android.R.string.yes),
							getString(android.R.string.no),
							false,
							true,
							new PhoneStatePermissionResult(this)));
		}

		currentUser = new User();
		String uri;
		uri = getIntent().getStringExtra("uri");
		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// This second cache mode call overrides the one above, so LOAD_NORMAL is in effect.
		webSettings.setCacheMode(WebSettings.LOAD_NORMAL);

		if (Build.VERSION.SDK_INT >= 21) {
			// On API 21 and later, mixed content is never allowed in the page.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		webView.getSettings().setUseWideViewPort(true);
		webView.setInitialScale(100);

		if (getIntent().getBooleanExtra("zoom", false)) {
			webSettings.setBuiltInZoomControls(true);
		}

		webView.getSettings().setUserAgentString(AppSettings.userAgent());
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webPageClient);
		// Loads the uri extra with headers built from the User created just above.
		webView.loadUrl(uri, AppSettings.authHeaders(currentUser));
		readAssetFile("scripts/updateInfoLinkReplace.js");
		// The script text is kept in a field, joined into one line by readAssetFile.
		removeOccupancyScript = readAssetFile("scripts/removeOccupancy.js");
	}

}
