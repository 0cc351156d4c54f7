/*
 * Shows the detail screen for one parking lot or meter. onCreate reads the launching intent's
 * extras and then does one of two things: it requests a facility by lot ID, or it rebuilds a
 * Facility or Meter from a bundle and sizes the image arrays before populateDetails fills the
 * cards with the address, reviews, note, payment IDs, rates, payment types, hours and amenities.
 * The parkable field points at the same object as whichever of facility or meter was built. Shared
 * code reads parkable and type-specific code reads the typed field. Touch and back handling check
 * the app-chooser fragment first, and results go back to the caller as extras written into the
 * activity's own intent.
 */
package com.melnerio.consumer.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.internal.AppSettings;
import com.google.gson.internal.UserParser;
import com.melnerio.consumer.AnalyticsEvent;
import com.melnerio.consumer.MelnerioApplication;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.beans.facility.FacilityReview;
import com.melnerio.consumer.beans.meter.Meter;
import com.melnerio.consumer.beans.parkable.Parkable;
import com.melnerio.consumer.fragment.AppChooserProvider;
import com.melnerio.consumer.fragment.PermissionRequestFragment;
import com.melnerio.consumer.permission.Rationale;
import com.melnerio.consumer.service.LotLoader;
import com.melnerio.consumer.ui.RobotoTextView;
import com.melnerio.consumer.utils.LocationTracker;
import com.melnerio.consumer.utils.ToastUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.databinding.HomeScreenBindingBase;
import app.databinding.HoursRowBindingBase;
import app.databinding.IconTextBindingBase;
import app.databinding.RateBaseBinding;
import app.databinding.ReviewItemBinding;
import app.databinding.TextBindingBase;
import app.databinding.TextOnlyBinding;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;
import com.google.android.gms.analytics.Tracker;

public class ParkableDetailsActivity extends MelnerioActivity {

    public RelativeLayout contentLayout;
    public ViewPager imagePager;
    /**
     * Holds the same object as facility or meter, whichever onCreate built; the other typed field
     * stays null.
     */
    public Parkable parkable;
    public Meter meter;
    public Facility facility;
    /**
     * Filled from the payment_types string array in onCreate; populateDetails uses it to choose
     * both the order and the spelling of the payment types it shows.
     */
    public static String[] paymentTypes;
    public AppChooserProvider chooserProvider;
    public LotLoader lotService;
    /**
     * Parallel to bitmaps: onCreate sizes both arrays from the same URI array that populateDetails
     * later walks, so loader i and bitmap slot i refer to the same image.
     */
    public IconLoadTask[] imageLoaders;
    /**
     * Slots may stay null; createImagePagerAdapter skips null entries.
     */
    public Bitmap[] bitmaps;
    public UserParser analyticsHelper;
    public HomeScreenBindingBase binding;
    public final Logger logger = LoggerFactory.getLogger(ParkableDetailsActivity.class);

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is checked, so a drag that starts inside the chooser is not cut
        // off when it leaves it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (chooserProvider.chooserShown) {
                Rect outRect = new Rect();
                chooserProvider.chooserLayout.getGlobalVisibleRect(outRect);
                // Compares the raw screen coordinates of the touch with the chooser layout's
                // global visible rectangle; a press outside it hides the chooser and returns true,
                // so the touch never reaches the views underneath.
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    chooserProvider.hideChooser();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Non-OK results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 2) {
            // The flag is written into this activity's own intent and that intent is returned as
            // the result, so the screen that opened the details learns that the lot was updated.
            getIntent().putExtra("LOT_UPDATED_THROUGH_PARKING_DETAILS", true);
            setResult(RESULT_OK, getIntent());
        }
    }

    @Override
    public final void onBackPressed() {
        // Back closes layers one at a time: first the chooser, then the cards layout (the same
        // view as contentLayout), and only then the activity itself.
        if (chooserProvider.chooserShown)
            chooserProvider.hideChooser();
        else if (binding.cardsLayout.getVisibility() == View.VISIBLE) {
            binding.cardsLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            // Finishes with the shared-element return transition set up in onCreate.
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        analyticsHelper = new UserParser(7);
        paymentTypes = getResources().getStringArray(R.array.payment_types);
        lotService = new LotLoader();
        LocationTracker.startLocationUpdates(this, true);
        // Must run before any binding field is read; imagePager and contentLayout are only aliases
        // to views in this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.parkable_details_layout);
        imagePager = binding.photoPager;
        contentLayout = binding.cardsLayout;
        // Window transitions need API 21, so older devices open the screen without the fade and
        // arc-motion bounds change.
        if (Build.VERSION.SDK_INT >= 21) {
            Transition fade = TransitionInflater.from(this)
                    .inflateTransition(R.transition.fade_long);
            getWindow().setEnterTransition(fade);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Transition changeBounds = TransitionInflater.from(this)
                    .inflateTransition(R.transition.changebounds_with_arcmotion);
            getWindow().setSharedElementEnterTransition(changeBounds);
        }
        // The chooser fragment comes from the layout, and the touch, back and share handling all
        // assume it is present.
        chooserProvider = (AppChooserProvider) getSupportFragmentManager().findFragmentById(R.id.intent_chooser);
        binding.syncProgress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        Bundle parkableData = getIntent().getExtras();
        String lotId = parkableData.getString("lotID");
        // A lot ID takes priority over any bundled facility or meter. The facility is requested
        // asynchronously, and panelHeader stays visible until populateDetails hides it.
        if (lotId != null) {
            lotService.getFacility2(lotId, new MultiCallbackHandler(this, 0));
            binding.panelHeader.setVisibility(View.VISIBLE);
        } else {
            Bundle facilityData = parkableData.getBundle("facility");
            if (facilityData != null) {
                parkable = facility = Facility.createFromBundle(facilityData);
                // A facility with lot images uses them; otherwise it falls back to its thumbnails.
                // populateDetails makes the same choice, so the arrays fit the loop that fills
                // them.
                if (facility.lotImageUris.length != 0) {
                    bitmaps = new Bitmap[facility.lotImageUris.length];
                    imageLoaders = new IconLoadTask[facility.lotImageUris.length];
                } else {
                    bitmaps = new Bitmap[facility.thumbsUri.length];
                    imageLoaders = new IconLoadTask[facility.thumbsUri.length];
                }
                populateDetails();
                // Only the facility path checks reservations; updateReservationState returns at
                // once when facility is null.
                updateReservationState();
            } else {
                Bundle meterData = parkableData.getBundle("meter");
                // If neither a lot ID nor either bundle is present, nothing is populated and the
                // screen keeps its layout defaults.
                if (meterData != null) {
                    parkable = meter = Meter.createFromBundle(meterData);
                    bitmaps = new Bitmap[meter.thumbsUri.length];
                    imageLoaders = new IconLoadTask[meter.thumbsUri.length];
                    populateDetails();
                }
            }
        }
        // The footer target of the first-run tooltip is visible only when
        // AppSettings.userInternalMode is set.
        if (!AppSettings.userInternalMode) binding.footerContent.setVisibility(View.GONE);
        boolean firstRun = parkableData.getBoolean("FIRST_RUN", false);
        if (firstRun) {
            MaterialTapTargetPrompt.Builder tooltip = new MaterialTapTargetPrompt.Builder(this);
            tooltip.setBackgroundColour(getResources().getColor(R.color.tooltip_color));
            tooltip.setTarget(binding.footerContent);
            tooltip.setPrimaryText(getString(R.string.update_lot_feature));
            tooltip.setSecondaryText(getString(R.string.update_lot_feature_details));
            tooltip.setPromptFocal(new RectanglePromptFocal());
            tooltip.show();
            // The extra is cleared and the intent returned as the result, so the caller sees
            // FIRST_RUN as false and the tooltip is shown once.
            getIntent().putExtra("FIRST_RUN", false);
            setResult(RESULT_OK, getIntent());
        }
        // The notification permission prompt applies only from API 33 and only while notifications
        // are disabled for the app.
        if (Build.VERSION.SDK_INT >= 33 && !
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).areNotificationsEnabled()) {
            PermissionRequestFragment.showRequest(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    new Rationale(
                            getString(R.string.permissions_dialog_title_denied),
                            getString(R.string.permissions_notification_promotions),
                            getString(android.R.string.yes),
                            getString(android.R.string.no),
                            true, false, null));
        }
        // Each clickable view gets its own listener instance tagged with a distinct index from 0
        // to 7, which tells that listener which view it serves.
        binding.listLayout.setOnClickListener(new ParkableDetailsClickListener(this, 0));
        binding.bodyLayout.setOnClickListener(new ParkableDetailsClickListener(this, 1));
        binding.summaryLayout.setOnClickListener(new ParkableDetailsClickListener(this, 2));
        binding.panelButton.setOnClickListener(new ParkableDetailsClickListener(this, 3));
        binding.subtitleText.setOnClickListener(new ParkableDetailsClickListener(this, 4));
        binding.secondaryButton.setOnClickListener(new ParkableDetailsClickListener(this, 5));
        binding.actionButton.setOnClickListener(new ParkableDetailsClickListener(this, 6));
        binding.photoLayout.setOnClickListener(new ParkableDetailsClickListener(this, 7));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The share item is the only menu item given its own listener, created with index 1.
        getMenuInflater().inflate(R.menu.action_bar_parkable_details, menu);
        menu.findItem(R.id.share).setOnMenuItemClickListener(
                new ActivityMenuItemListener(this, 1));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        logger.info("Destroy activity");
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed, so it closes the chooser or cards
        // layout before it leaves the screen. The method returns false for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        new User();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Location updates are started again here because onStop stops them, so they resume when
        // the activity comes back to the foreground.
        LocationTracker.startLocationUpdates(this, true);
    }

    @Override
    public final void onStop() {
        logger.info("Stopping activity");
        LocationTracker.stopLocationUpdates();
        super.onStop();
    }

    /**
     * Fills every card from parkable and must run after the image arrays are sized, because it
     * writes imageLoaders by index. Views are appended, never cleared, so each call adds another
     * set of rows.
     */
    public final void populateDetails() {
        String lotID = parkable.id;
        logger.info("Lot\\Meter id=" + lotID);
        // Hides the loading header that onCreate shows on the lot-ID path and reveals the
        // scrolling details.
        binding.panelHeader.setVisibility(View.GONE);
        binding.scrollContainer.setVisibility(View.VISIBLE);
        // The title goes to the app-bar offset listener; the same variable is then reused below
        // for the main address.
        String address = parkable.getTitle();
        if (getSupportActionBar() == null)
            setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, address));
        ToastUtils.setStatusBarColor(this, android.R.color.transparent, false);
        // Starts one loader per URI, each given its index and a single URI, so its result belongs
        // in slot i of bitmaps.
        if (parkable instanceof Meter) {
            for (int i = 0; i < parkable.thumbsUri.length; i++) {
                imageLoaders[i] = new IconLoadTask(this, i);
                imageLoaders[i].execute(new String[]{parkable.thumbsUri[i]});
            }
        } else if (parkable instanceof Facility) {
            if (facility.lotImageUris.length != 0)
                for (int i = 0; i < facility.lotImageUris.length; i++) {
                    imageLoaders[i] = new IconLoadTask(this, i);
                    if (facility.lotImageUris.length != 0)
                        imageLoaders[i].execute(new String[]{facility.lotImageUris[i]});
                }
            else
                for (int i = 0; i < parkable.thumbsUri.length; i++) {
                    imageLoaders[i] = new IconLoadTask(this, i);
                    if (facility.thumbsUri.length != 0)
                        imageLoaders[i].execute(new String[]{facility.thumbsUri[i]});
                }
        }
        address = parkable.mainAddress();
        String[] segments = ToastUtils.formatAddress(parkable.address).split("\n");
        String[] addressSegments = ToastUtils.formatAddress(address).split("\n");
        // Splits the title across two labels when the formatted main address has exactly two lines
        // and the name is empty or equals the first formatted line of parkable.address. If the
        // name is that first line, for example, the labels show the two address lines instead of
        // repeating the name.
        if (segments.length > 0 && addressSegments.length == 2 &&
                (parkable.name.equals(segments[0])
                        || parkable.name.length() == 0)) {
            binding.secondaryLabel.setText(addressSegments[0]);
            binding.titleText.setText(addressSegments[1]);
        } else {
            binding.secondaryLabel.setText(parkable.name);
            binding.titleText.setText(ToastUtils.formatAddress(address));
        }
        // The type check ignores case, and the restricted suffix goes after whichever text the
        // branch above placed in secondaryLabel.
        if (parkable.type.equalsIgnoreCase("Restricted"))
            binding.secondaryLabel.setText(
                    binding.secondaryLabel.getText().toString() + " (" + getString(R.string.restricted) + ")");
        if (parkable instanceof Facility) {
            // Facilities never show the payment-ID panel; that panel exists only for meters and is
            // handled further down.
            binding.panelLayout.setVisibility(View.GONE);
            binding.panelCard.setVisibility(View.GONE);
            binding.panelContent.setVisibility(View.GONE);
            String mFormatText = facility.format;
            if (mFormatText != null && !mFormatText.isEmpty()) {
                binding.bottomFooter.setVisibility(View.VISIBLE);
                binding.bottomSection.setVisibility(View.VISIBLE);
                binding.bottomText.setText(mFormatText);
            }
            binding.panelBody.setVisibility(View.VISIBLE);
            if (facility.reviews != null && facility.reviews.length > 0) {
                // At most three reviews are inlined: with five reviews, maxSize is 3, and
                // secondaryButton is revealed below because the length is greater than 3.
                int i = 0, maxSize = facility.reviews.length > 3 ? 3 : facility.reviews.length;
                for (; i < maxSize; i++) {
                    ViewGroup parentView = binding.bottomContent;
                    FacilityReview review = facility.reviews[i];
                    DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm"),
                            toFormat = new SimpleDateFormat("dd-MM-yyyy");
                    ReviewItemBinding reviewBinding =
                            (ReviewItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this),
                                    R.layout.review, null, false);
                    LayerDrawable stars = (LayerDrawable) reviewBinding.ratingBar.getProgressDrawable();
                    // Below API 21 only layer 2 of the rating drawable, the filled stars, is
                    // coloured; newer devices tint the whole layer list.
                    if (Build.VERSION.SDK_INT < 21)
                        stars.getDrawable(2).setColorFilter(
                                getResources().getColor(R.color.reservation_star_rating), PorterDuff.Mode.SRC_ATOP);
                    else stars.setTint(getResources().getColor(R.color.reservation_star_rating));
                    reviewBinding.ratingBar.setRating(review.stars);
                    reviewBinding.authorView.setText(review.author);
                    reviewBinding.descriptionView.setText(review.description);
                    try {
                        // Converts a review date from "yyyy-MM-dd'T'HH:mm" to "dd-MM-yyyy". If
                        // parsing fails, the stack trace is printed, the date view keeps its
                        // layout text and the review is still added.
                        reviewBinding.dateView.setText(toFormat.format(fromFormat.parse(review.date)));
                    } catch (ParseException pe) {
                        pe.printStackTrace();
                    }
                    parentView.addView(reviewBinding.getRoot());
                }
                if (facility.reviews.length > 3) {
                    binding.secondaryButton.setVisibility(View.VISIBLE);
                }
            } else {
                // With no reviews, headerLayout is shown instead of review rows.
                binding.headerLayout.setVisibility(View.VISIBLE);
            }
            if (facility.note == null || facility.note.length() == 0) {
                binding.secondaryLayout.setVisibility(View.GONE);
                binding.secondaryCard.setVisibility(View.GONE);
            }
            if (facility.note != null && facility.note.length() > 0) {
                String note = facility.note;
                TextBindingBase note_item = (TextBindingBase)
                        DataBindingUtil.inflate(LayoutInflater.from(this),
                                R.layout.note_item, null, false);
                ViewGroup parent = binding.secondaryContent;
                note_item.textView.setText(note);
                parent.addView(note_item.getRoot());
            }
            // The note card is hidden once more, with its content, when no note row was added,
            // which covers a null or empty note.
            if (binding.secondaryContent.getChildCount() == 0) {
                binding.secondaryLayout.setVisibility(View.GONE);
                binding.secondaryCard.setVisibility(View.GONE);
                binding.secondaryContent.setVisibility(View.GONE);
            }
        } else {
            // Meters have no reviews, note or bottom panel, so those cards are hidden outright.
            binding.secondaryLayout.setVisibility(View.GONE);
            binding.secondaryCard.setVisibility(View.GONE);
            binding.secondaryContent.setVisibility(View.GONE);
            binding.bottomPanelLayout.setVisibility(View.GONE);
            binding.bottomCard.setVisibility(View.GONE);
        }
        if (parkable instanceof Meter) {
            Meter.Segment segment = ((Meter) parkable).getSelectedSegment();
            if (segment != null) {
                // The payment-ID panel is hidden when the selected segment has no IDs; with no
                // selected segment at all, it keeps its layout visibility.
                if (segment.paymentIds == null || segment.paymentIds.size() == 0) {
                    binding.panelLayout.setVisibility(View.GONE);
                    binding.panelCard.setVisibility(View.GONE);
                }
                if (segment.paymentIds != null && segment.paymentIds.size() > 0) {
                    for (int i = 0; i < segment.paymentIds.size(); i++) {
                        Meter.Segment.PaymentID paymentId = segment.paymentIds.get(i);
                        ViewGroup parentView = binding.panelContent;
                        TextOnlyBinding paymentIDItem = (TextOnlyBinding)
                                DataBindingUtil.inflate(LayoutInflater.from(this),
                                        R.layout.paymentid_item, null, false);
                        // Each payment row shows company and ID joined by " - ".
                        paymentIDItem.titleText.setText(paymentId.company + " - " + paymentId.id);
                        parentView.addView(paymentIDItem.getRoot());
                    }
                }
                if (binding.panelContent.getChildCount() == 0) {
                    binding.panelLayout.setVisibility(View.GONE);
                    binding.panelCard.setVisibility(View.GONE);
                    binding.panelContent.setVisibility(View.GONE);
                }
            }
        }
        if (parkable.isOpen()) {
            binding.secondaryPanelLayout.setVisibility(View.VISIBLE);
            binding.secondaryPanelBody.setVisibility(View.VISIBLE);
        }
        // Shows the free share as 100 minus occPct; occPct 35 gives "65" followed by the
        // percent_available text, and the unknown value -1 counts as 100 percent occupied, giving
        // 0.
        if (parkable.haveOccupancy)
            binding.secondaryText.setText(new StringBuilder()
                    .append(100 - (parkable.occPct == -1 ? 100 : parkable.occPct))
                    .append(getString(R.string.percent_available)).toString());
        // Payment types are handled inside this branch, so they show only when the parkable has
        // rates.
        if (parkable.getRates() != null) {
            binding.panelActionsLayout.setVisibility(View.VISIBLE);
            String price = "";
            // Group 1 takes everything before the first "(" and group 3 the text inside an
            // optional trailing parenthesis; "Daily (max 24h)" gives title "Daily " and comment
            // "max 24h".
            Pattern pattern = Pattern.compile("([^\\(]+)(\\(([^\\)]+)\\))?");
            for (int i = 0, previous_uncompleted = 0; i < parkable.getRates().length; i++) {
                String value = parkable.getRates()[i];
                // After an entry failed to parse, the next one is joined to it; the pair of
                // entries i-1 and i is parsed as one string.
                if (previous_uncompleted != 0)
                    value = parkable.getRates()[i - 1] + parkable.getRates()[i];
                String[] elements = value.split(":");
                String info, values;
                // Only the last ":" separates label from cost; "Early bird: 6:30: $12" gives info
                // "Early bird: 6:30" and cost "$12". With no colon the whole entry is the label
                // and the cost is empty.
                if (elements.length > 1) {
                    StringBuilder valueBuilder = new StringBuilder();
                    for (int j = 0; j < elements.length - 1; j++) {
                        valueBuilder.append(elements[j]);
                        if (j != elements.length - 2)
                            valueBuilder.append(":");
                    }
                    info = valueBuilder.toString().trim();
                    values = elements[elements.length - 1].trim();
                } else {
                    info = elements[0].trim();
                    values = "";
                }
                Matcher matcher = pattern.matcher(info);
                // Info that starts with "(", is empty, or has text after the closing parenthesis
                // fails to match, adds no row, and is carried into the next entry.
                if (!matcher.matches()) {
                    previous_uncompleted = 1;
                    continue;
                } else
                    previous_uncompleted = 0;
                String infoTitle = matcher.group(1), infoComment = matcher.group(3), cost;
                cost = values;
                ViewGroup parentView = binding.panelActionsLayout;
                RateBaseBinding rateItem = (RateBaseBinding) DataBindingUtil
                        .inflate(LayoutInflater.from(this), R.layout.rate_row,
                                null, false);
                rateItem.thirdTextView.setText(infoTitle);
                rateItem.firstTextView.setText(cost);
                RobotoTextView secondTextView = rateItem.secondTextView;
                if (infoComment == null)
                    secondTextView.setVisibility(View.GONE);
                else
                    secondTextView.setText(infoComment);
                parentView.addView(rateItem.getRoot());
            }
            if (parkable.paymentTypes != null) {
                String paymentTypesInfo = "";
                HashSet<String> types = new HashSet<>();
                for (String type : parkable.paymentTypes) {
                    // Two spellings are normalised to match the resource entries, and the set
                    // drops duplicates before matching.
                    if (type.equals("Debit card"))
                        type = "Debit";
                    else if (type.equals("Pay by Phone"))
                        type = "PayByPhone";
                    types.add(type);
                }
                // The outer loop runs over the resource array, so the output follows resource
                // order and uses resource spelling; types {"cash", "Debit"} against resources
                // [Cash, Debit, ...] give "Cash, Debit".
                for (int i = 0; i < paymentTypes.length; i++)
                    for (String type : types) {
                        if (type.equalsIgnoreCase(paymentTypes[i])) {
                            if (price.length() > 0)
                                price += ", ";
                            price = new StringBuilder(price)
                                    .append(paymentTypes[i]).toString();
                        }
                    }
                paymentTypesInfo = price;
                binding.panelFooter.setVisibility(View.VISIBLE);
                binding.panelText.setText(paymentTypesInfo);
                // If no type matched any resource entry, the footer and its section are hidden
                // again.
                if (paymentTypesInfo.isEmpty()) {
                    binding.panelFooter.setVisibility(View.GONE);
                    binding.panelSection.setVisibility(View.GONE);
                }
            } else {
                binding.panelFooter.setVisibility(View.GONE);
                binding.panelSection.setVisibility(View.GONE);
            }
        } else {
            binding.panelSection.setVisibility(View.GONE);
            binding.panelStatusLayout.setVisibility(View.GONE);
        }
        if (parkable.timeHours != null) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.cardsContainer.setVisibility(View.VISIBLE);
            for (String rate : parkable.timeHours) {
                String hoursCost = null, hoursName;
                ViewGroup parentView = binding.footerLayout;
                HoursRowBindingBase hpursItem = (HoursRowBindingBase) DataBindingUtil
                        .inflate(LayoutInflater.from(this),
                                R.layout.hours_row, null, false);
                // Entries split on ": " and not on ":", so times without a following space stay
                // together. With one piece, it goes to hoursCost; otherwise hoursCost becomes the
                // next-to-last piece and hoursName the last, so "Mon-Fri: 8am-6pm" gives "Mon-Fri"
                // and "8am-6pm".
                String[] text = rate.split(": ");
                if (text.length == 1) {
                    hoursCost = text[0];
                    hpursItem.hoursCost.setText(hoursCost);
                } else {
                    for (int j = 0; j < text.length - 1; j++) hoursCost = text[j];
                    hpursItem.hoursCost.setText(hoursCost);
                    hoursName = text[text.length - 1];
                    hpursItem.hoursName.setText(hoursName);
                }
                parentView.addView(hpursItem.getRoot());
            }
        }
        if (parkable instanceof Facility) {
            if (facility.amenities.size() > 0) {
                // Amenities are sorted in place on the facility before the rows are built, so the
                // display order comes from AmenityComparator and not from the data.
                Collections.sort(facility.amenities, new AmenityComparator(this));
                binding.contentLayout.setVisibility(View.VISIBLE);
                for (Parkable.Amenity amenity : facility.amenities) {
                    IconTextBindingBase amenityRowLayout =
                            (IconTextBindingBase) DataBindingUtil.inflate(LayoutInflater.from(this),
                                    R.layout.parking_amenity_layout, null, false);
                    amenityRowLayout.titleView.setText(amenity.name);
                    // Amenity 2 gets a measurement suffix. Only an exact Locale.US match uses
                    // value, read as inches; any other locale uses metric as meters.
                    if (amenity.id == 2) {
                        if (getResources().getConfiguration().locale.equals(Locale.US)) {
                            if (amenity.value != null && !amenity.value.isEmpty()) {
                                // split the height into feet and inches
                                double sizeFt = (double) Math.round(Double.valueOf(amenity.value) * 100) / 100;
                                // Both values are first rounded to two decimals; value "80" gives
                                // 80.0, then 80/12 truncates to 6 feet and 80%12 to 8 inches. A
                                // non-numeric value throws NumberFormatException.
                                amenityRowLayout.titleView.setText(amenity.name + " - " +
                                        (int) (sizeFt / 12) + " " + getString(R.string.feet) + " " + (int) (sizeFt % 12) + " " + getString(R.string.inches));
                            }
                        } else if (amenity.metric != null && !amenity.metric.isEmpty()) {
                            // Metric "2.134" rounds to 2.13 and shows as "2.13" followed by the
                            // meters text.
                            double sizeFt = (double) Math.round(Double.valueOf(amenity.metric) * 100) / 100;
                            amenityRowLayout.titleView.setText(amenity.name + " - " +
                                    sizeFt + " " + getString(R.string.meters));
                        }
                    }
                    // A resource ID of 0 means no icon; the row is still added with its text only.
                    int resourceId = facility.findAmenityResourseById(amenity.id, false);
                    if (resourceId != 0) {
                        amenityRowLayout.iconView.setImageResource(resourceId);
                        amenityRowLayout.iconView.getDrawable()
                                .setColorFilter(new PorterDuffColorFilter(
                                        getResources().getColor(R.color.amenity_porter),
                                        PorterDuff.Mode.MULTIPLY));
                    }
                    if (amenityRowLayout.getRoot() != null) binding.detailsLayout.addView(amenityRowLayout.getRoot());
                }
            }
        }
        // The three fixed action icons are tinted on every call, using multiply so their shape is
        // kept.
        binding.panelIcon.getDrawable()
                .setColorFilter(new PorterDuffColorFilter(
                        getResources().getColor(R.color.action_arrow_icon), PorterDuff.Mode.MULTIPLY));
        binding.avatarImage.getDrawable()
                .setColorFilter(new PorterDuffColorFilter(
                        getResources().getColor(R.color.action_arrow_icon), PorterDuff.Mode.MULTIPLY));
        binding.toolbarIcon.getDrawable()
                .setColorFilter(new PorterDuffColorFilter(
                        getResources().getColor(R.color.action_arrow_icon), PorterDuff.Mode.MULTIPLY));
        // One analytics hit is sent each time the details are populated.
        Tracker tracker = ((MelnerioApplication) getApplication()).getTracker();
        HashMap hashMap = new HashMap<>();
        hashMap.put("Parkable Details activity loaded", AnalyticsEvent.EVENT_VALUE);
        tracker.send(hashMap);
    }

    /**
     * Builds one PhotoFragment for each loaded bitmap, skipping null slots. The bundled index
     * keeps the original slot number, so for bitmaps [a, null, c] the adapter holds two fragments
     * with indices 0 and 2.
     */
    public final ImagePagerAdapter createImagePagerAdapter(ImageView.ScaleType scaleType) {
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] == null)
                continue;
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            bundle.putBoolean("onClick", true);
            bundle.putSerializable("scaleType", scaleType);
            Fragment fragment = new PhotoFragment();
            fragment.setArguments(bundle);
            imagePagerAdapter.fragments.add(fragment);
        }
        return imagePagerAdapter;
    }

    /**
     * Sets up the reservation button only for facilities; meters leave the bottom layout as the
     * layout defines it.
     */
    public final void updateReservationState() {
        if (facility == null) return;
        if (facility.isReservable()) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.panelSpacer.setVisibility(View.VISIBLE);
            // The button starts disabled in both branches. The reservable branch shows a white
            // spinner and hands products to the callback with index 2, while the other branch
            // greys and hides the spinner and labels the button as not reservable.
            binding.panelButton.setEnabled(false);
            binding.loadingProgress.setVisibility(View.VISIBLE);
            binding.loadingProgress.getIndeterminateDrawable()
                    .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            facility.requestProducts(new AddressAndProductsCallback(this, 2));
        } else if (facility != null && !facility.isReservable()) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.panelSpacer.setVisibility(View.VISIBLE);
            binding.panelButton.setEnabled(false);
            binding.loadingProgress.setVisibility(View.INVISIBLE);
            binding.loadingProgress.getIndeterminateDrawable()
                    .setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
            binding.panelButton.setText(R.string.not_reservable);
        }
    }
}
