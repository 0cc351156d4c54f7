/*
 * Maps an inflated layout to the ViewDataBinding subclass that binds it. A layout resource id is
 * first turned into a compact code from 1 to 63 through the static layoutCodes table.
 * getDataBinder then checks the root view's tag against the one string that code expects and
 * builds the binding class paired with it. The single-view overload covers all 63 codes, while the
 * View[] overload matches only the two codes whose bindings take a view array. Unknown layout ids
 * give null, a missing tag gives a RuntimeException and a wrong tag gives an
 * IllegalArgumentException, and collectDependencies supplies the base adapters mapper as the one
 * dependency.
 */
package com.melnerio.consumer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AccountBinding;
import app.databinding.AccountMenuBindingImpl;
import app.databinding.AddLotFormBindingImpl;
import app.databinding.AddLotScreenBindingImpl;
import app.databinding.AmenityItemBindingImpl;
import app.databinding.CardFormBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.CheckboxItemBinding;
import app.databinding.ClockEntryBindingImpl;
import app.databinding.DescriptionBinding;
import app.databinding.DividerTextBinding;
import app.databinding.DrawerBinding;
import app.databinding.ErrorReportBinding;
import app.databinding.FilterLayoutBinding;
import app.databinding.FiltersBinding2;
import app.databinding.FilterSwitchesBinding;
import app.databinding.FiltersBindingImpl;
import app.databinding.HoursRowBinding;
import app.databinding.IconLabelBinding;
import app.databinding.ImageItemBinding;
import app.databinding.ImagesPoolBindingImpl;
import app.databinding.IntentChooserBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.LotDetailsBinding;
import app.databinding.MapScreenBinding;
import app.databinding.MapTypeFabBinding;
import app.databinding.MyAccountBinding;
import app.databinding.MyAccountBindingImpl;
import app.databinding.NotificationBinding;
import app.databinding.OnboardingBinding;
import app.databinding.ParkingDetailsBinding;
import app.databinding.ParkingListBinding;
import app.databinding.ParkingSearchBindingImpl;
import app.databinding.ParkingTimesBinding;
import app.databinding.PaymentIdBinding;
import app.databinding.PhoneNumberBinding;
import app.databinding.PhotoItemBinding;
import app.databinding.PhotoUploadBinding;
import app.databinding.PlainRootBinding;
import app.databinding.ProductItemBinding;
import app.databinding.RateBinding;
import app.databinding.RateBoxBinding;
import app.databinding.ReservationDetailsBinding;
import app.databinding.ReservationSupportBinding;
import app.databinding.ReservationsFlipperBinding;
import app.databinding.ReservationsListBinding;
import app.databinding.RestrictionListBinding;
import app.databinding.ReviewFormBinding;
import app.databinding.ReviewItemBindingImpl;
import app.databinding.ReviewsBindingImpl;
import app.databinding.SearchBarBinding;
import app.databinding.SignUpBindingImpl;
import app.databinding.SortOptionBinding;
import app.databinding.SpaceListItemBinding;
import app.databinding.TimeSheetBinding;
import app.databinding.TimesheetListBindingImpl;
import app.databinding.TimesheetSummaryBinding;
import app.databinding.UpdateItemBinding;
import app.databinding.UpdatesListBindingImpl;
import app.databinding.WalletCardBindingImpl;
import app.databinding.WebPageBinding;
import app.databinding.WebViewBinding2;
import app.databinding.WorkHoursBinding;

/**
 * Holds no instance state; every lookup goes through the shared static layoutCodes table and the
 * private code constants. Adding a layout means adding a constant, a put in the static block and a
 * case in the right block of each overload that should handle it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds a fresh one-element list on every call, holding a new base adapters DataBinderMapper
   * from the data binding library; nothing is cached, and the caller gets a mutable ArrayList.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> localArrayList = new ArrayList<DataBinderMapper>(1);
    localArrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return localArrayList;
  }
  
  /**
   * Resolves one root view to its binding. The resource id becomes a code through layoutCodes, the
   * code picks a block of up to fifty cases and then one case, and that case accepts the view only
   * if its tag equals the expected layout tag string.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so any resource id not put in the
    // static block becomes 0 here. The parameter is overwritten, so from this line on layoutId is
    // the compact code, not the resource id.
    layoutId = layoutCodes.get(layoutId);
    // Codes start at 1, so the 0 from an unknown layout skips everything and reaches the null
    // return; no tag is read in that case, so an unknown layout never throws even when its view
    // has no tag.
    if(layoutId > 0) {
    // The tag is read only from the root view passed in, and getTag is called on it directly, so
    // the view must not be null.
    Object tag = view.getTag();
    // A known layout whose root has no tag fails here, before any tag string is compared.
    if(tag == null)
      throw new RuntimeException("view must have a tag");
    // Integer division splits the codes into blocks of fifty: codes 1 to 50 give (code - 1) / 50 =
    // 0 and codes 51 to 100 give 1. For example, code 50 gives 49 / 50 = 0 and code 51 gives 50 /
    // 50 = 1. With 63 codes, only blocks 0 and 1 exist; a code above 100 would match no block and
    // fall through to null.
    switch((layoutId - 1) / 50) {
      // Block 0 holds codes 1 through 50, one case each.
      case 0:
        // The inner switch compares the full code, not its block index, so each case label is the
        // code constant itself.
        switch(layoutId) {
          // Each case follows the same pattern: the tag must equal the exact string for that
          // layout ending in _0, and on a match the paired binding class is built around the view.
          // Code 1 here resolves account_history_layout to ReservationsListBinding.
          case LAYOUT_ACCOUNTHISTORYLAYOUT:
            // Comparing from the string literal means a tag that is not a String just fails equals
            // instead of causing a ClassCastException.
            if("layout/account_history_layout_0".equals(tag))
              return new ReservationsListBinding(view);
            // Any mismatch ends here, including the right layout name with a different suffix.
            // String concatenation puts the received tag's text into the message, so the wrong
            // value shows up in the exception.
            throw new IllegalArgumentException("The tag for account_history_layout is invalid. Received: " + tag);
          case LAYOUT_ACCOUNTLAYOUT:
            if("layout/account_layout_0".equals(tag))
              return new AccountBinding(view);
            throw new IllegalArgumentException("The tag for account_layout is invalid. Received: " + tag);
          // The binding class for a case is set only by the constructor call on the matched line,
          // and it need not share the layout's name. Changing a layout's binding means changing
          // the class built here, and also in the View[] overload for the two codes it handles.
          case LAYOUT_ACTIONBAR:
            if("layout/action_bar_0".equals(tag))
              return new ParkingSearchBindingImpl(view);
            throw new IllegalArgumentException("The tag for action_bar is invalid. Received: " + tag);
          case LAYOUT_ADDLOTLAYOUT:
            if("layout/add_lot_layout_0".equals(tag))
              return new AddLotScreenBindingImpl(view);
            throw new IllegalArgumentException("The tag for add_lot_layout is invalid. Received: " + tag);
          case LAYOUT_ADDREVIEWLAYOUT:
            if("layout/add_review_layout_0".equals(tag))
              return new ReviewFormBinding(view);
            throw new IllegalArgumentException("The tag for add_review_layout is invalid. Received: " + tag);
          case LAYOUT_ASSIGNMENTMAPLAYOUT:
            if("layout/assignment_map_layout_0".equals(tag))
              return new RateBoxBinding(view);
            throw new IllegalArgumentException("The tag for assignment_map_layout is invalid. Received: " + tag);
          case LAYOUT_CHOSENIMAGE:
            if("layout/choosen_image_0".equals(tag))
              return new ImageItemBinding(view);
            throw new IllegalArgumentException("The tag for choosen_image is invalid. Received: " + tag);
          case LAYOUT_CLOCKLAYOUT:
            if("layout/clock_layout_0".equals(tag))
              return new ClockEntryBindingImpl(view);
            throw new IllegalArgumentException("The tag for clock_layout is invalid. Received: " + tag);
          case LAYOUT_CREATEACCOUNTACTIVITY:
            if("layout/create_account_activity_0".equals(tag))
              return new SignUpBindingImpl(view);
            throw new IllegalArgumentException("The tag for create_account_activity is invalid. Received: " + tag);
          case LAYOUT_CUSTOMDURATIONLAYOUT:
            if("layout/custom_duration_layout_0".equals(tag))
              return new ParkingTimesBinding(view);
            throw new IllegalArgumentException("The tag for custom_duration_layout is invalid. Received: " + tag);
          case LAYOUT_EDITCARDINFOLAYOUT:
            if("layout/edit_card_info_layout_0".equals(tag))
              return new CardFormBinding(view);
            throw new IllegalArgumentException("The tag for edit_card_info_layout is invalid. Received: " + tag);
          case LAYOUT_FILTERITEMLAYOUT:
            if("layout/filter_item_layout_0".equals(tag))
              return new CheckboxItemBinding(view);
            throw new IllegalArgumentException("The tag for filter_item_layout is invalid. Received: " + tag);
          case LAYOUT_FLAGGINGBUCKETSLAYOUT:
            if("layout/flagging_buckets_layout_0".equals(tag))
              return new FilterLayoutBinding(view);
            throw new IllegalArgumentException("The tag for flagging_buckets_layout is invalid. Received: " + tag);
          case LAYOUT_FRAGMENTACCOUNTDETAILS:
            if("layout/fragment_account_details_0".equals(tag))
              return new MyAccountBinding(view);
            throw new IllegalArgumentException("The tag for fragment_account_details is invalid. Received: " + tag);
          case LAYOUT_FRAGMENTACCOUNTPASSWORDUPDATE:
            if("layout/fragment_account_password_update_0".equals(tag))
              return new ChangePasswordBinding(view);
            throw new IllegalArgumentException("The tag for fragment_account_password_update is invalid. Received: " + tag);
          case LAYOUT_FRAGMENTACCOUNTUPDATE:
            if("layout/fragment_account_update_0".equals(tag))
              return new MyAccountBindingImpl(view);
            throw new IllegalArgumentException("The tag for fragment_account_update is invalid. Received: " + tag);
          case LAYOUT_FRAGMENTTIMESHEETDATELIST:
            if("layout/fragment_timesheet_date_list_0".equals(tag))
              return new TimesheetListBindingImpl(view);
            throw new IllegalArgumentException("The tag for fragment_timesheet_date_list is invalid. Received: " + tag);
          case LAYOUT_FRAGMENTWEBVIEWACCOUNTPASSWORDUPDATE:
            if("layout/fragment_webview_account_password_update_0".equals(tag))
              return new WebPageBinding(view);
            throw new IllegalArgumentException("The tag for fragment_webview_account_password_update is invalid. Received: " + tag);
          case LAYOUT_HOURSROW:
            if("layout/hours_row_0".equals(tag))
              return new HoursRowBinding(view);
            throw new IllegalArgumentException("The tag for hours_row is invalid. Received: " + tag);
          case LAYOUT_INTENTCHOOSER:
            if("layout/intent_chooser_0".equals(tag))
              return new IntentChooserBinding(view);
            throw new IllegalArgumentException("The tag for intent_chooser is invalid. Received: " + tag);
          case LAYOUT_LINE:
            if("layout/line_0".equals(tag))
              return new DividerTextBinding(view);
            throw new IllegalArgumentException("The tag for line is invalid. Received: " + tag);
          case LAYOUT_LOGINLAYOUT:
            if("layout/login_layout_0".equals(tag))
              return new LoginBindingImpl(view);
            throw new IllegalArgumentException("The tag for login_layout is invalid. Received: " + tag);
          case LAYOUT_MAPLAYOUT:
            if("layout/map_layout_0".equals(tag))
              return new MapScreenBinding(view);
            throw new IllegalArgumentException("The tag for map_layout is invalid. Received: " + tag);
          case LAYOUT_MAPLAYOUTWRAPPER:
            if("layout/map_layout_wrapper_0".equals(tag))
              return new DrawerBinding(view);
            throw new IllegalArgumentException("The tag for map_layout_wrapper is invalid. Received: " + tag);
          case LAYOUT_NOTEITEM:
            if("layout/note_item_0".equals(tag))
              return new DescriptionBinding(view);
            throw new IllegalArgumentException("The tag for note_item is invalid. Received: " + tag);
          case LAYOUT_NOTIFICATIONITEMLIST:
            if("layout/notification_item_list_0".equals(tag))
              return new NotificationBinding(view);
            throw new IllegalArgumentException("The tag for notification_item_list is invalid. Received: " + tag);
          case LAYOUT_ONBOARDINGLAYOUT:
            if("layout/onboarding_layout_0".equals(tag))
              return new OnboardingBinding(view);
            throw new IllegalArgumentException("The tag for onboarding_layout is invalid. Received: " + tag);
          case LAYOUT_PARKABLEDETAILSLAYOUT:
            if("layout/parkable_details_layout_0".equals(tag))
              return new ParkingDetailsBinding(view);
            throw new IllegalArgumentException("The tag for parkable_details_layout is invalid. Received: " + tag);
          case LAYOUT_PARKINGAMENITYLAYOUT:
            if("layout/parking_amenity_layout_0".equals(tag))
              return new AmenityItemBindingImpl(view);
            throw new IllegalArgumentException("The tag for parking_amenity_layout is invalid. Received: " + tag);
          case LAYOUT_PARKINGFILTERS:
            if("layout/parking_filters_0".equals(tag))
              return new FiltersBindingImpl(view);
            throw new IllegalArgumentException("The tag for parking_filters is invalid. Received: " + tag);
          case LAYOUT_PARKINGLISTLAYOUT:
            if("layout/parking_list_layout_0".equals(tag))
              return new ParkingListBinding(view);
            throw new IllegalArgumentException("The tag for parking_list_layout is invalid. Received: " + tag);
          case LAYOUT_PARKINGLISTSORTLAYOUT:
            if("layout/parking_list_sort_layout_0".equals(tag))
              return new SortOptionBinding(view);
            throw new IllegalArgumentException("The tag for parking_list_sort_layout is invalid. Received: " + tag);
          case LAYOUT_PARKINGLOTITEM:
            if("layout/parking_lot_item_0".equals(tag))
              return new SpaceListItemBinding(view);
            throw new IllegalArgumentException("The tag for parking_lot_item is invalid. Received: " + tag);
          case LAYOUT_PARKINGOPTIONSLAYOUT:
            if("layout/parking_options_layout_0".equals(tag))
              return new FiltersBinding2(view);
            throw new IllegalArgumentException("The tag for parking_options_layout is invalid. Received: " + tag);
          case LAYOUT_PAYMENTDIALOGLAYOUT:
            if("layout/payment_dialog_layout_0".equals(tag))
              return new WalletCardBindingImpl(view);
            throw new IllegalArgumentException("The tag for payment_dialog_layout is invalid. Received: " + tag);
          case LAYOUT_PAYMENTIDITEM:
            if("layout/paymentid_item_0".equals(tag))
              return new PaymentIdBinding(view);
            throw new IllegalArgumentException("The tag for paymentid_item is invalid. Received: " + tag);
          case LAYOUT_PHONEROW:
            if("layout/phone_row_0".equals(tag))
              return new PhoneNumberBinding(view);
            throw new IllegalArgumentException("The tag for phone_row is invalid. Received: " + tag);
          case LAYOUT_PHOTOLAYOUT:
            if("layout/photo_layout_0".equals(tag))
              return new PhotoItemBinding(view);
            throw new IllegalArgumentException("The tag for photo_layout is invalid. Received: " + tag);
          case LAYOUT_RATEROW:
            if("layout/rate_row_0".equals(tag))
              return new RateBinding(view);
            throw new IllegalArgumentException("The tag for rate_row is invalid. Received: " + tag);
          case LAYOUT_RESERVATIONPOINTDETAILLAYOUT:
            if("layout/reservation_point_detail_layout_0".equals(tag))
              return new ReservationsFlipperBinding(view);
            throw new IllegalArgumentException("The tag for reservation_point_detail_layout is invalid. Received: " + tag);
          case LAYOUT_RESERVATIONPRODUCTPRICEPOINT:
            if("layout/reservation_product_price_point_0".equals(tag))
              return new ProductItemBinding(view);
            throw new IllegalArgumentException("The tag for reservation_product_price_point is invalid. Received: " + tag);
          case LAYOUT_RESERVATIONSUPPORTLAYOUT:
            if("layout/reservation_support_layout_0".equals(tag))
              return new ReservationSupportBinding(view);
            throw new IllegalArgumentException("The tag for reservation_support_layout is invalid. Received: " + tag);
          case LAYOUT_REVIEW:
            if("layout/review_0".equals(tag))
              return new ReviewItemBindingImpl(view);
            throw new IllegalArgumentException("The tag for review is invalid. Received: " + tag);
          case LAYOUT_REVIEWSLAYOUT:
            if("layout/reviews_layout_0".equals(tag))
              return new ReviewsBindingImpl(view);
            throw new IllegalArgumentException("The tag for reviews_layout is invalid. Received: " + tag);
          case LAYOUT_ROW:
            if("layout/row_0".equals(tag))
              return new IconLabelBinding(view);
            throw new IllegalArgumentException("The tag for row is invalid. Received: " + tag);
          case LAYOUT_SEARCHVIEW:
            if("layout/search_view_0".equals(tag))
              return new SearchBarBinding(view);
            throw new IllegalArgumentException("The tag for search_view is invalid. Received: " + tag);
          case LAYOUT_SELECTEDRESERVATIONLAYOUT:
            if("layout/selected_reservation_layout_0".equals(tag))
              return new ReservationDetailsBinding(view);
            throw new IllegalArgumentException("The tag for selected_reservation_layout is invalid. Received: " + tag);
          case LAYOUT_SIDEMENU:
            if("layout/side_menu_0".equals(tag))
              return new AccountMenuBindingImpl(view);
            throw new IllegalArgumentException("The tag for side_menu is invalid. Received: " + tag);
          case LAYOUT_SPACEDETAILSLAYOUT:
            if("layout/space_details_layout_0".equals(tag))
              return new LotDetailsBinding(view);
            throw new IllegalArgumentException("The tag for space_details_layout is invalid. Received: " + tag);
          // Code 50 is the last code in block 0, since (50 - 1) / 50 = 0, so it has to stay in
          // this block and not the next.
          case LAYOUT_SPLASHSCREENLAYOUT:
            if("layout/splash_screen_layout_0".equals(tag))
              return new PlainRootBinding(view);
            throw new IllegalArgumentException("The tag for splash_screen_layout is invalid. Received: " + tag);
        }
      // Reached only if a block-0 code had no case, which cannot happen for the 50 codes listed;
      // the break leads to the null return.
      break;
      // Block 1 holds codes 51 through 63.
      case 1:
        switch(layoutId) {
          // Code 51 is the first code of block 1, since (51 - 1) / 50 = 1. Listed under block 0
          // instead, it could never be reached, because the outer switch routes it here.
          case LAYOUT_SUGGESTMAPLAYOUT:
            if("layout/suggest_map_layout_0".equals(tag))
              return new MapTypeFabBinding(view);
            throw new IllegalArgumentException("The tag for suggest_map_layout is invalid. Received: " + tag);
          case LAYOUT_TIMEBUCKETSLAYOUT:
            if("layout/time_buckets_layout_0".equals(tag))
              return new FilterSwitchesBinding(view);
            throw new IllegalArgumentException("The tag for time_buckets_layout is invalid. Received: " + tag);
          case LAYOUT_TIMESHEETLAYOUT:
            if("layout/time_sheet_layout_0".equals(tag))
              return new WorkHoursBinding(view);
            throw new IllegalArgumentException("The tag for time_sheet_layout is invalid. Received: " + tag);
          case LAYOUT_TIMESHEETMAIN:
            if("layout/time_sheet_main_0".equals(tag))
              return new TimesheetSummaryBinding(view);
            throw new IllegalArgumentException("The tag for time_sheet_main is invalid. Received: " + tag);
          case LAYOUT_TIMESHEETSUMMARY:
            if("layout/timesheet_summary_0".equals(tag))
              return new TimeSheetBinding(view);
            throw new IllegalArgumentException("The tag for timesheet_summary is invalid. Received: " + tag);
          case LAYOUT_UPDATEBASELAYOUT:
            if("layout/update_base_layout_0".equals(tag))
              return new AddLotFormBindingImpl(view);
            throw new IllegalArgumentException("The tag for update_base_layout is invalid. Received: " + tag);
          case LAYOUT_UPDATEIMAGESLAYOUT:
            if("layout/update_images_layout_0".equals(tag))
              return new ImagesPoolBindingImpl(view);
            throw new IllegalArgumentException("The tag for update_images_layout is invalid. Received: " + tag);
          case LAYOUT_UPDATELAYOUT:
            if("layout/update_layout_0".equals(tag))
              return new UpdateItemBinding(view);
            throw new IllegalArgumentException("The tag for update_layout is invalid. Received: " + tag);
          case LAYOUT_UPDATELOTLAYOUT:
            // ErrorReportBinding is built from a View array, so the single root view is wrapped in
            // a one-element array. The View[] overload below builds the same class straight from
            // the caller's array.
            if("layout/update_lot_layout_0".equals(tag))
              return new ErrorReportBinding(new View[]{view});
            throw new IllegalArgumentException("The tag for update_lot_layout is invalid. Received: " + tag);
          case LAYOUT_UPDATEMETERLAYOUT:
            // Same wrapping as for update_lot_layout: RestrictionListBinding takes a View array,
            // and here it gets just the one root.
            if("layout/update_meter_layout_0".equals(tag))
              return new RestrictionListBinding(new View[]{view});
            throw new IllegalArgumentException("The tag for update_meter_layout is invalid. Received: " + tag);
          case LAYOUT_UPDATESCOLLECTIONLAYOUT:
            if("layout/updates_collection_layout_0".equals(tag))
              return new UpdatesListBindingImpl(view);
            throw new IllegalArgumentException("The tag for updates_collection_layout is invalid. Received: " + tag);
          case LAYOUT_WAITINGUPLOADSLAYOUT:
            if("layout/waiting_uploads_layout_0".equals(tag))
              return new PhotoUploadBinding(view);
            throw new IllegalArgumentException("The tag for waiting_uploads_layout is invalid. Received: " + tag);
          // Code 63 is the highest code and the last one put in the static block.
          case LAYOUT_WEBVIEWLAYOUT:
            if("layout/webview_layout_0".equals(tag))
              return new WebViewBinding2(view);
            throw new IllegalArgumentException("The tag for webview_layout is invalid. Received: " + tag);
        }
      // Like the break in block 0, this leads to the null return.
      break;
    }
    }
    // Null is returned for unknown layout ids and for codes with no case, so callers must treat
    // null as no binding found by this mapper.
    return null;
  }
  
  /**
   * Resolves a layout whose root is given as several views. Only update_lot_layout and
   * update_meter_layout are matched; every other code returns null, even one the single-view
   * overload handles.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before any lookup, which also keeps views[0] below in bounds.
    if(views.length == 0)
      return null;
    // As in the single-view overload, an unknown resource id becomes 0, and the parameter now
    // holds the code.
    layoutId = layoutCodes.get(layoutId);
    // All codes are positive, so this test turns away only unknown layouts.
    if(layoutId > 0) {
      // Only the first view's tag is checked; the other views in the array go to the binding
      // unchecked.
      Object tag = views[0].getTag();
      if(tag == null) {
        // Every known code reaches this check, so a layout this overload would not bind still
        // throws here when the first view has no tag, instead of returning null.
        throw new RuntimeException("view must have a tag");
      } else {
        // No block split is used here: the switch sees the code directly, and codes 59 and 60 are
        // its only cases.
        switch(layoutId) {
          case LAYOUT_UPDATELOTLAYOUT:
            if("layout/update_lot_layout_0".equals(tag))
              return new ErrorReportBinding(views);
            throw new IllegalArgumentException("The tag for update_lot_layout is invalid. Received: " + tag);
          case LAYOUT_UPDATEMETERLAYOUT:
            if("layout/update_meter_layout_0".equals(tag))
              return new RestrictionListBinding(views);
            throw new IllegalArgumentException("The tag for update_meter_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a non-empty array whose code is unknown or is neither 59 nor 60.
    return null;
  }
  /**
   * Each constant is a compact code used as a case label, so it must stay a static final int with
   * a constant value. The declarations appear in no set order, but together they cover every value
   * from 1 to 63 exactly once, rising in the same order as the puts in the static block.
   */
  private static final int LAYOUT_UPDATELOTLAYOUT = 59;
  
  /**
   * Its value of 51 places this code in block 1 of the single-view switch.
   */
  private static final int LAYOUT_SUGGESTMAPLAYOUT = 51;
  
  private static final int LAYOUT_PAYMENTIDITEM = 36;
  
  private static final int LAYOUT_ADDLOTLAYOUT = 4;
  
  private static final int LAYOUT_SPACEDETAILSLAYOUT = 49;
  
  private static final int LAYOUT_PARKABLEDETAILSLAYOUT = 28;
  
  private static final int LAYOUT_ACCOUNTLAYOUT = 2;
  
  private static final int LAYOUT_NOTEITEM = 25;
  
  private static final int LAYOUT_REVIEWSLAYOUT = 44;
  
  /**
   * 63 is the highest code; codes up to 100 still fall in block 1, and anything above that would
   * need a third block in the single-view switch.
   */
  private static final int LAYOUT_WEBVIEWLAYOUT = 63;
  
  private static final int LAYOUT_LOGINLAYOUT = 22;
  
  private static final int LAYOUT_RATEROW = 39;
  
  private static final int LAYOUT_REVIEW = 43;
  
  private static final int LAYOUT_PARKINGFILTERS = 30;
  
  private static final int LAYOUT_EDITCARDINFOLAYOUT = 11;
  
  private static final int LAYOUT_ACTIONBAR = 3;
  
  private static final int LAYOUT_FLAGGINGBUCKETSLAYOUT = 13;
  
  private static final int LAYOUT_TIMESHEETMAIN = 54;
  
  private static final int LAYOUT_FRAGMENTACCOUNTPASSWORDUPDATE = 15;
  
  private static final int LAYOUT_CLOCKLAYOUT = 8;
  
  private static final int LAYOUT_FRAGMENTWEBVIEWACCOUNTPASSWORDUPDATE = 18;
  
  private static final int LAYOUT_MAPLAYOUT = 23;
  
  private static final int LAYOUT_CUSTOMDURATIONLAYOUT = 10;
  
  private static final int LAYOUT_PAYMENTDIALOGLAYOUT = 35;
  
  private static final int LAYOUT_UPDATEIMAGESLAYOUT = 57;
  
  private static final int LAYOUT_WAITINGUPLOADSLAYOUT = 62;
  
  private static final int LAYOUT_UPDATEMETERLAYOUT = 60;
  
  private static final int LAYOUT_SELECTEDRESERVATIONLAYOUT = 47;
  
  private static final int LAYOUT_PARKINGLISTSORTLAYOUT = 32;
  
  private static final int LAYOUT_PARKINGLOTITEM = 33;
  
  private static final int LAYOUT_PARKINGOPTIONSLAYOUT = 34;
  
  private static final int LAYOUT_RESERVATIONSUPPORTLAYOUT = 42;
  
  private static final int LAYOUT_UPDATELAYOUT = 58;
  
  private static final int LAYOUT_ONBOARDINGLAYOUT = 27;
  
  private static final int LAYOUT_CREATEACCOUNTACTIVITY = 9;
  
  private static final int LAYOUT_ASSIGNMENTMAPLAYOUT = 6;
  
  private static final int LAYOUT_FRAGMENTACCOUNTUPDATE = 16;
  
  private static final int LAYOUT_MAPLAYOUTWRAPPER = 24;
  
  private static final int LAYOUT_FILTERITEMLAYOUT = 12;
  
  /**
   * 50 is the highest code in block 0.
   */
  private static final int LAYOUT_SPLASHSCREENLAYOUT = 50;
  
  private static final int LAYOUT_NOTIFICATIONITEMLIST = 26;
  
  /**
   * Codes start at 1 so that 0, which SparseIntArray.get returns for a missing key, can stand for
   * an unknown layout.
   */
  private static final int LAYOUT_ACCOUNTHISTORYLAYOUT = 1;
  
  private static final int LAYOUT_FRAGMENTACCOUNTDETAILS = 14;
  
  private static final int LAYOUT_LINE = 21;
  
  private static final int LAYOUT_TIMESHEETLAYOUT = 53;
  
  private static final int LAYOUT_PARKINGLISTLAYOUT = 31;
  
  private static final int LAYOUT_UPDATEBASELAYOUT = 56;
  
  private static final int LAYOUT_TIMEBUCKETSLAYOUT = 52;
  
  private static final int LAYOUT_PHOTOLAYOUT = 38;
  
  private static final int LAYOUT_SEARCHVIEW = 46;
  
  private static final int LAYOUT_UPDATESCOLLECTIONLAYOUT = 61;
  
  private static final int LAYOUT_HOURSROW = 19;
  
  private static final int LAYOUT_ADDREVIEWLAYOUT = 5;
  
  private static final int LAYOUT_CHOSENIMAGE = 7;
  
  private static final int LAYOUT_PHONEROW = 37;
  
  private static final int LAYOUT_SIDEMENU = 48;
  
  private static final int LAYOUT_FRAGMENTTIMESHEETDATELIST = 17;
  
  private static final int LAYOUT_ROW = 45;
  
  private static final int LAYOUT_PARKINGAMENITYLAYOUT = 29;
  
  private static final int LAYOUT_RESERVATIONPRODUCTPRICEPOINT = 41;
  
  private static final int LAYOUT_TIMESHEETSUMMARY = 55;
  
  private static final int LAYOUT_RESERVATIONPOINTDETAILLAYOUT = 40;
  
  private static final int LAYOUT_INTENTCHOOSER = 20;
  
  /**
   * Maps R.layout resource ids to the compact codes, and its initial capacity of 63 matches the 63
   * puts below. The field is public and mutable, and both getDataBinder overloads read it on every
   * call, so a put made elsewhere would change which layouts resolve.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(63);
  
  static {
    // The puts run in alphabetical order of layout name, and the codes rise with them, from 1 for
    // the first to 63 for the last. SparseIntArray.put replaces the value for a key already
    // present, so each resource id must be put only once.
    layoutCodes.put(R.layout.account_history_layout, LAYOUT_ACCOUNTHISTORYLAYOUT);
    layoutCodes.put(R.layout.account_layout, LAYOUT_ACCOUNTLAYOUT);
    layoutCodes.put(R.layout.action_bar, LAYOUT_ACTIONBAR);
    layoutCodes.put(R.layout.add_lot_layout, LAYOUT_ADDLOTLAYOUT);
    layoutCodes.put(R.layout.add_review_layout, LAYOUT_ADDREVIEWLAYOUT);
    layoutCodes.put(R.layout.assignment_map_layout, LAYOUT_ASSIGNMENTMAPLAYOUT);
    layoutCodes.put(R.layout.choosen_image, LAYOUT_CHOSENIMAGE);
    layoutCodes.put(R.layout.clock_layout, LAYOUT_CLOCKLAYOUT);
    layoutCodes.put(R.layout.create_account_activity, LAYOUT_CREATEACCOUNTACTIVITY);
    layoutCodes.put(R.layout.custom_duration_layout, LAYOUT_CUSTOMDURATIONLAYOUT);
    layoutCodes.put(R.layout.edit_card_info_layout, LAYOUT_EDITCARDINFOLAYOUT);
    layoutCodes.put(R.layout.filter_item_layout, LAYOUT_FILTERITEMLAYOUT);
    layoutCodes.put(R.layout.flagging_buckets_layout, LAYOUT_FLAGGINGBUCKETSLAYOUT);
    layoutCodes.put(R.layout.fragment_account_details, LAYOUT_FRAGMENTACCOUNTDETAILS);
    layoutCodes.put(R.layout.fragment_account_password_update, LAYOUT_FRAGMENTACCOUNTPASSWORDUPDATE);
    layoutCodes.put(R.layout.fragment_account_update, LAYOUT_FRAGMENTACCOUNTUPDATE);
    layoutCodes.put(R.layout.fragment_timesheet_date_list, LAYOUT_FRAGMENTTIMESHEETDATELIST);
    layoutCodes.put(R.layout.fragment_webview_account_password_update, LAYOUT_FRAGMENTWEBVIEWACCOUNTPASSWORDUPDATE);
    layoutCodes.put(R.layout.hours_row, LAYOUT_HOURSROW);
    layoutCodes.put(R.layout.intent_chooser, LAYOUT_INTENTCHOOSER);
    layoutCodes.put(R.layout.line, LAYOUT_LINE);
    layoutCodes.put(R.layout.login_layout, LAYOUT_LOGINLAYOUT);
    layoutCodes.put(R.layout.map_layout, LAYOUT_MAPLAYOUT);
    layoutCodes.put(R.layout.map_layout_wrapper, LAYOUT_MAPLAYOUTWRAPPER);
    layoutCodes.put(R.layout.note_item, LAYOUT_NOTEITEM);
    layoutCodes.put(R.layout.notification_item_list, LAYOUT_NOTIFICATIONITEMLIST);
    layoutCodes.put(R.layout.onboarding_layout, LAYOUT_ONBOARDINGLAYOUT);
    layoutCodes.put(R.layout.parkable_details_layout, LAYOUT_PARKABLEDETAILSLAYOUT);
    layoutCodes.put(R.layout.parking_amenity_layout, LAYOUT_PARKINGAMENITYLAYOUT);
    layoutCodes.put(R.layout.parking_filters, LAYOUT_PARKINGFILTERS);
    layoutCodes.put(R.layout.parking_list_layout, LAYOUT_PARKINGLISTLAYOUT);
    layoutCodes.put(R.layout.parking_list_sort_layout, LAYOUT_PARKINGLISTSORTLAYOUT);
    layoutCodes.put(R.layout.parking_lot_item, LAYOUT_PARKINGLOTITEM);
    layoutCodes.put(R.layout.parking_options_layout, LAYOUT_PARKINGOPTIONSLAYOUT);
    layoutCodes.put(R.layout.payment_dialog_layout, LAYOUT_PAYMENTDIALOGLAYOUT);
    layoutCodes.put(R.layout.paymentid_item, LAYOUT_PAYMENTIDITEM);
    layoutCodes.put(R.layout.phone_row, LAYOUT_PHONEROW);
    layoutCodes.put(R.layout.photo_layout, LAYOUT_PHOTOLAYOUT);
    layoutCodes.put(R.layout.rate_row, LAYOUT_RATEROW);
    layoutCodes.put(R.layout.reservation_point_detail_layout, LAYOUT_RESERVATIONPOINTDETAILLAYOUT);
    layoutCodes.put(R.layout.reservation_product_price_point, LAYOUT_RESERVATIONPRODUCTPRICEPOINT);
    layoutCodes.put(R.layout.reservation_support_layout, LAYOUT_RESERVATIONSUPPORTLAYOUT);
    layoutCodes.put(R.layout.review, LAYOUT_REVIEW);
    layoutCodes.put(R.layout.reviews_layout, LAYOUT_REVIEWSLAYOUT);
    layoutCodes.put(R.layout.row, LAYOUT_ROW);
    layoutCodes.put(R.layout.search_view, LAYOUT_SEARCHVIEW);
    layoutCodes.put(R.layout.selected_reservation_layout, LAYOUT_SELECTEDRESERVATIONLAYOUT);
    layoutCodes.put(R.layout.side_menu, LAYOUT_SIDEMENU);
    layoutCodes.put(R.layout.space_details_layout, LAYOUT_SPACEDETAILSLAYOUT);
    // splash_screen_layout gets code 50 and suggest_map_layout on the next line gets 51; that is
    // the point where the single-view overload moves from block 0 to block 1.
    layoutCodes.put(R.layout.splash_screen_layout, LAYOUT_SPLASHSCREENLAYOUT);
    layoutCodes.put(R.layout.suggest_map_layout, LAYOUT_SUGGESTMAPLAYOUT);
    layoutCodes.put(R.layout.time_buckets_layout, LAYOUT_TIMEBUCKETSLAYOUT);
    layoutCodes.put(R.layout.time_sheet_layout, LAYOUT_TIMESHEETLAYOUT);
    layoutCodes.put(R.layout.time_sheet_main, LAYOUT_TIMESHEETMAIN);
    layoutCodes.put(R.layout.timesheet_summary, LAYOUT_TIMESHEETSUMMARY);
    layoutCodes.put(R.layout.update_base_layout, LAYOUT_UPDATEBASELAYOUT);
    layoutCodes.put(R.layout.update_images_layout, LAYOUT_UPDATEIMAGESLAYOUT);
    layoutCodes.put(R.layout.update_layout, LAYOUT_UPDATELAYOUT);
    // update_lot_layout and update_meter_layout, codes 59 and 60, are the two layouts the View[]
    // overload also accepts.
    layoutCodes.put(R.layout.update_lot_layout, LAYOUT_UPDATELOTLAYOUT);
    layoutCodes.put(R.layout.update_meter_layout, LAYOUT_UPDATEMETERLAYOUT);
    layoutCodes.put(R.layout.updates_collection_layout, LAYOUT_UPDATESCOLLECTIONLAYOUT);
    layoutCodes.put(R.layout.waiting_uploads_layout, LAYOUT_WAITINGUPLOADSLAYOUT);
    // This is the last put. A new layout needs a put here alongside its constant and cases;
    // otherwise its resource id maps to 0 and both overloads return null for it.
    layoutCodes.put(R.layout.webview_layout, LAYOUT_WEBVIEWLAYOUT);
  }
}
