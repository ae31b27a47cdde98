/*
 * Maps Android layout resource ids and view tags to data binding classes for thirty layouts of
 * this package. A static SparseIntArray turns each R.layout id into a small local id from 1 to 30.
 * getDataBinder switches on that local id, checks that the root view's tag names the same layout,
 * and constructs the matching BindingImpl for that view. getLayoutId works the other way, turning
 * a tag string into a resource id, and convertBrIdToString turns binding variable ids 0 to 4 into
 * names; both read maps held in nested static classes. collectDependencies names the base adapters
 * library mapper as the one dependency.
 */
package inc.gb.cp20.repmobile2_3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import inc.gb.cp20.repmobile2_3.databinding.ActivityAddJwContactCommonBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.ActivityDayConfirmationBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.ActivityEditPlaylistBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.ActivityHelpScreenBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.ActivityJwUnlistedBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.ActivityMerchandisingSkuBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.ActivityNewStartupScreenBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.ActivityNextCallBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.ActivityPlanDetailsBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.ActivityPlaylistBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.AddBrandAdapterLayoutBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.AddPlaylistActivityBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.AllSchemeAdapterLayoutBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.AllSchemeInnerLayoutBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.BrandGridItemOrderBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.FragmentMerchandisingBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.MerchandisinItemBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.MerchandisingSkuBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.OfflineOrderItemBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.ReportedDraftNotReportedCustomerListBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.RouteSelectionUiBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.SchemeAdapterLayoutBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.SchemeLayoutBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.SkuGridItemOrderBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.StartupScreenBottomBarBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.StartupscreenContentBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.StartupscreenLayoutBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.SurverySpinnerCustomLayoutBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.SurveyAdapterLayoutBindingImpl;
import inc.gb.cp20.repmobile2_3.databinding.UserlistDialogueBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper. Adding a layout means keeping four tables in step: a new
 * LAYOUT_ constant, its INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder and a tag
 * entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 30 and must stay above zero, because getDataBinder treats a
   * lookup result of 0 as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYADDJWCONTACTCOMMON = 1;

  private static final int LAYOUT_ACTIVITYDAYCONFIRMATION = 2;

  private static final int LAYOUT_ACTIVITYEDITPLAYLIST = 3;

  private static final int LAYOUT_ACTIVITYHELPSCREEN = 4;

  private static final int LAYOUT_ACTIVITYJWUNLISTED = 5;

  private static final int LAYOUT_ACTIVITYMERCHANDISINGSKU = 6;

  private static final int LAYOUT_ACTIVITYNEWSTARTUPSCREEN = 7;

  private static final int LAYOUT_ACTIVITYNEXTCALL = 8;

  private static final int LAYOUT_ACTIVITYPLANDETAILS = 9;

  private static final int LAYOUT_ACTIVITYPLAYLIST = 10;

  private static final int LAYOUT_ADDBRANDADAPTERLAYOUT = 11;

  private static final int LAYOUT_ADDPLAYLISTACTIVITY = 12;

  private static final int LAYOUT_ALLSCHEMEADAPTERLAYOUT = 13;

  private static final int LAYOUT_ALLSCHEMEINNERLAYOUT = 14;

  private static final int LAYOUT_BRANDGRIDITEMORDER = 15;

  private static final int LAYOUT_FRAGMENTMERCHANDISING = 16;

  private static final int LAYOUT_MERCHANDISINITEM = 17;

  private static final int LAYOUT_MERCHANDISINGSKU = 18;

  private static final int LAYOUT_OFFLINEORDERITEM = 19;

  private static final int LAYOUT_REPORTEDDRAFTNOTREPORTEDCUSTOMERLIST = 20;

  private static final int LAYOUT_ROUTESELECTIONUI = 21;

  private static final int LAYOUT_SCHEMEADAPTERLAYOUT = 22;

  private static final int LAYOUT_SCHEMELAYOUT = 23;

  private static final int LAYOUT_SKUGRIDITEMORDER = 24;

  private static final int LAYOUT_STARTUPSCREENBOTTOMBAR = 25;

  private static final int LAYOUT_STARTUPSCREENCONTENT = 26;

  private static final int LAYOUT_STARTUPSCREENLAYOUT = 27;

  private static final int LAYOUT_SURVERYSPINNERCUSTOMLAYOUT = 28;

  private static final int LAYOUT_SURVEYADAPTERLAYOUT = 29;

  private static final int LAYOUT_USERLISTDIALOGUE = 30;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above; the initial
   * capacity of 30 matches the thirty entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each put must pair a resource with its own constant. A mismatched pair would send the view
    // to a different switch case, whose tag check would then throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_jw_contact_common, LAYOUT_ACTIVITYADDJWCONTACTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_day_confirmation, LAYOUT_ACTIVITYDAYCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_playlist, LAYOUT_ACTIVITYEDITPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_screen, LAYOUT_ACTIVITYHELPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jw_unlisted, LAYOUT_ACTIVITYJWUNLISTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchandising_sku, LAYOUT_ACTIVITYMERCHANDISINGSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_startup_screen, LAYOUT_ACTIVITYNEWSTARTUPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_next_call, LAYOUT_ACTIVITYNEXTCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_details, LAYOUT_ACTIVITYPLANDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playlist, LAYOUT_ACTIVITYPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_brand_adapter_layout, LAYOUT_ADDBRANDADAPTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_playlist_activity, LAYOUT_ADDPLAYLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_scheme_adapter_layout, LAYOUT_ALLSCHEMEADAPTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_scheme_inner_layout, LAYOUT_ALLSCHEMEINNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brand_grid_item_order, LAYOUT_BRANDGRIDITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merchandising, LAYOUT_FRAGMENTMERCHANDISING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchandisin_item, LAYOUT_MERCHANDISINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchandising_sku, LAYOUT_MERCHANDISINGSKU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_order_item, LAYOUT_OFFLINEORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reported_draft_not_reported_customer_list, LAYOUT_REPORTEDDRAFTNOTREPORTEDCUSTOMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_selection_ui, LAYOUT_ROUTESELECTIONUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scheme_adapter_layout, LAYOUT_SCHEMEADAPTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scheme_layout, LAYOUT_SCHEMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sku_grid_item_order, LAYOUT_SKUGRIDITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.startup_screen_bottom_bar, LAYOUT_STARTUPSCREENBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.startupscreen_content, LAYOUT_STARTUPSCREENCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.startupscreen_layout, LAYOUT_STARTUPSCREENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survery_spinner_custom_layout, LAYOUT_SURVERYSPINNERCUSTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_adapter_layout, LAYOUT_SURVEYADAPTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.userlist_dialogue, LAYOUT_USERLISTDIALOGUE);
  }

  /**
   * Builds the binding for a layout whose root is a single view, or returns null when the layout
   * id is not one of the thirty handled here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown layoutId yields 0 and skips
    // straight to the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled, so views of other layouts
      // may have no tag without causing an error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with that layout's expected string,
      // construct the binding on a match, and throw otherwise. For example,
      // R.layout.activity_playlist maps to 10, and the view's tag must equal
      // "layout/activity_playlist_0".
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDJWCONTACTCOMMON: {
          // The comparison calls equals on the string literal, so a tag that is not a String
          // simply fails to match and leads to the IllegalArgumentException rather than a cast
          // error.
          if ("layout/activity_add_jw_contact_common_0".equals(tag)) {
            return new ActivityAddJwContactCommonBindingImpl(component, view);
          }
          // The message includes the received tag so a mismatch between view and layout can be
          // traced from the exception alone.
          throw new IllegalArgumentException("The tag for activity_add_jw_contact_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAYCONFIRMATION: {
          if ("layout/activity_day_confirmation_0".equals(tag)) {
            return new ActivityDayConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_day_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPLAYLIST: {
          if ("layout/activity_edit_playlist_0".equals(tag)) {
            return new ActivityEditPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELPSCREEN: {
          if ("layout/activity_help_screen_0".equals(tag)) {
            return new ActivityHelpScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJWUNLISTED: {
          if ("layout/activity_jw_unlisted_0".equals(tag)) {
            return new ActivityJwUnlistedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jw_unlisted is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERCHANDISINGSKU: {
          if ("layout/activity_merchandising_sku_0".equals(tag)) {
            return new ActivityMerchandisingSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchandising_sku is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSTARTUPSCREEN: {
          if ("layout/activity_new_startup_screen_0".equals(tag)) {
            return new ActivityNewStartupScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_startup_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEXTCALL: {
          if ("layout/activity_next_call_0".equals(tag)) {
            return new ActivityNextCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_next_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANDETAILS: {
          if ("layout/activity_plan_details_0".equals(tag)) {
            return new ActivityPlanDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLIST: {
          if ("layout/activity_playlist_0".equals(tag)) {
            return new ActivityPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDBRANDADAPTERLAYOUT: {
          if ("layout/add_brand_adapter_layout_0".equals(tag)) {
            return new AddBrandAdapterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_brand_adapter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDPLAYLISTACTIVITY: {
          if ("layout/add_playlist_activity_0".equals(tag)) {
            return new AddPlaylistActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_playlist_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLSCHEMEADAPTERLAYOUT: {
          if ("layout/all_scheme_adapter_layout_0".equals(tag)) {
            return new AllSchemeAdapterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_scheme_adapter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ALLSCHEMEINNERLAYOUT: {
          if ("layout/all_scheme_inner_layout_0".equals(tag)) {
            return new AllSchemeInnerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_scheme_inner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BRANDGRIDITEMORDER: {
          if ("layout/brand_grid_item_order_0".equals(tag)) {
            return new BrandGridItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brand_grid_item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMERCHANDISING: {
          if ("layout/fragment_merchandising_0".equals(tag)) {
            return new FragmentMerchandisingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_merchandising is invalid. Received: " + tag);
        }
        // The tag string spells the layout name exactly as the resource is named, so a renamed
        // resource must also change this literal, the switch message and the InnerLayoutIdLookup
        // key.
        case  LAYOUT_MERCHANDISINITEM: {
          if ("layout/merchandisin_item_0".equals(tag)) {
            return new MerchandisinItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merchandisin_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MERCHANDISINGSKU: {
          if ("layout/merchandising_sku_0".equals(tag)) {
            return new MerchandisingSkuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for merchandising_sku is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEORDERITEM: {
          if ("layout/offline_order_item_0".equals(tag)) {
            return new OfflineOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_order_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTEDDRAFTNOTREPORTEDCUSTOMERLIST: {
          if ("layout/reported_draft_not_reported_customer_list_0".equals(tag)) {
            return new ReportedDraftNotReportedCustomerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reported_draft_not_reported_customer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUTESELECTIONUI: {
          if ("layout/route_selection_ui_0".equals(tag)) {
            return new RouteSelectionUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for route_selection_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEMEADAPTERLAYOUT: {
          if ("layout/scheme_adapter_layout_0".equals(tag)) {
            return new SchemeAdapterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scheme_adapter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEMELAYOUT: {
          if ("layout/scheme_layout_0".equals(tag)) {
            return new SchemeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scheme_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SKUGRIDITEMORDER: {
          if ("layout/sku_grid_item_order_0".equals(tag)) {
            return new SkuGridItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sku_grid_item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTUPSCREENBOTTOMBAR: {
          if ("layout/startup_screen_bottom_bar_0".equals(tag)) {
            return new StartupScreenBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for startup_screen_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTUPSCREENCONTENT: {
          if ("layout/startupscreen_content_0".equals(tag)) {
            return new StartupscreenContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for startupscreen_content is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTUPSCREENLAYOUT: {
          if ("layout/startupscreen_layout_0".equals(tag)) {
            return new StartupscreenLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for startupscreen_layout is invalid. Received: " + tag);
        }
        // The tag string spells the layout name exactly as the resource is named, so it must not
        // be corrected on its own without also renaming the layout resource and the
        // InnerLayoutIdLookup key.
        case  LAYOUT_SURVERYSPINNERCUSTOMLAYOUT: {
          if ("layout/survery_spinner_custom_layout_0".equals(tag)) {
            return new SurverySpinnerCustomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survery_spinner_custom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYADAPTERLAYOUT: {
          if ("layout/survey_adapter_layout_0".equals(tag)) {
            return new SurveyAdapterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_adapter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLISTDIALOGUE: {
          if ("layout/userlist_dialogue_0".equals(tag)) {
            return new UserlistDialogueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for userlist_dialogue is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the local id is 0 and also when a positive local id matches no case. With the
    // constants above, every positive id has a case, so in practice only unknown layouts get here.
    return null;
  }

  /**
   * Variant for layouts whose root yields several views. No case is listed here, so any known
   * layout passes the tag check and then returns null, and an unknown layout also returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch is empty, so control always falls through to the null return after the tag
      // check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Converts a view tag back to its R.layout resource id, using 0 to mean "no such layout", the
   * same sentinel used by INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is handled here because HashMap.get would otherwise just return null for it;
    // returning 0 early keeps the meaning explicit.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: "layout/scheme_layout_0" returns R.layout.scheme_layout, while
    // "layout/scheme_layout_1" is not a key, so it returns 0. The null check avoids a
    // NullPointerException from unboxing a missing value.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id. SparseArray.get returns null for ids
   * outside 0 to 4, and that null is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The list has capacity 1 and holds exactly one mapper, the base adapters library's
   * DataBinderMapperImpl, created anew on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class. Java initializes it, and so runs its static block, only when sKeys is
   * first read, which happens on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 matches the five ids 0 to 4 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 names "_all", and ids 1 to 4 name the variables "handlers", "holder", "tbdmsg" and
      // "tbmerch"; the ids are dense and must stay unique.
      sKeys.put(0, "_all");
      sKeys.put(1, "handlers");
      sKeys.put(2, "holder");
      sKeys.put(3, "tbdmsg");
      sKeys.put(4, "tbmerch");
    }
  }

  /**
   * Nested holder for the tag-to-resource map, built on the first call to getLayoutId. Its keys
   * are the same tag strings that getDataBinder checks case by case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 30 matches the thirty tags put below; every tag ends in "_0".
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key must be the exact literal that the matching switch case compares against. A key
      // that differs would make getLayoutId return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/activity_add_jw_contact_common_0", R.layout.activity_add_jw_contact_common);
      sKeys.put("layout/activity_day_confirmation_0", R.layout.activity_day_confirmation);
      sKeys.put("layout/activity_edit_playlist_0", R.layout.activity_edit_playlist);
      sKeys.put("layout/activity_help_screen_0", R.layout.activity_help_screen);
      sKeys.put("layout/activity_jw_unlisted_0", R.layout.activity_jw_unlisted);
      sKeys.put("layout/activity_merchandising_sku_0", R.layout.activity_merchandising_sku);
      sKeys.put("layout/activity_new_startup_screen_0", R.layout.activity_new_startup_screen);
      sKeys.put("layout/activity_next_call_0", R.layout.activity_next_call);
      sKeys.put("layout/activity_plan_details_0", R.layout.activity_plan_details);
      sKeys.put("layout/activity_playlist_0", R.layout.activity_playlist);
      sKeys.put("layout/add_brand_adapter_layout_0", R.layout.add_brand_adapter_layout);
      sKeys.put("layout/add_playlist_activity_0", R.layout.add_playlist_activity);
      sKeys.put("layout/all_scheme_adapter_layout_0", R.layout.all_scheme_adapter_layout);
      sKeys.put("layout/all_scheme_inner_layout_0", R.layout.all_scheme_inner_layout);
      sKeys.put("layout/brand_grid_item_order_0", R.layout.brand_grid_item_order);
      sKeys.put("layout/fragment_merchandising_0", R.layout.fragment_merchandising);
      sKeys.put("layout/merchandisin_item_0", R.layout.merchandisin_item);
      sKeys.put("layout/merchandising_sku_0", R.layout.merchandising_sku);
      sKeys.put("layout/offline_order_item_0", R.layout.offline_order_item);
      sKeys.put("layout/reported_draft_not_reported_customer_list_0", R.layout.reported_draft_not_reported_customer_list);
      sKeys.put("layout/route_selection_ui_0", R.layout.route_selection_ui);
      sKeys.put("layout/scheme_adapter_layout_0", R.layout.scheme_adapter_layout);
      sKeys.put("layout/scheme_layout_0", R.layout.scheme_layout);
      sKeys.put("layout/sku_grid_item_order_0", R.layout.sku_grid_item_order);
      sKeys.put("layout/startup_screen_bottom_bar_0", R.layout.startup_screen_bottom_bar);
      sKeys.put("layout/startupscreen_content_0", R.layout.startupscreen_content);
      sKeys.put("layout/startupscreen_layout_0", R.layout.startupscreen_layout);
      sKeys.put("layout/survery_spinner_custom_layout_0", R.layout.survery_spinner_custom_layout);
      sKeys.put("layout/survey_adapter_layout_0", R.layout.survey_adapter_layout);
      sKeys.put("layout/userlist_dialogue_0", R.layout.userlist_dialogue);
    }
  }
}
