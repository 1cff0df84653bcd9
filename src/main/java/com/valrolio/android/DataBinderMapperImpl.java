/*
 * Turns a layout id and an inflated root view into the matching ViewDataBinding for every layout
 * this module registers, and runs the reverse lookup from a root tag string back to a layout id. A
 * static SparseIntArray maps each com.valrolio.android.R.layout value to a local number from 1 to
 * 65. Both getDataBinder overloads switch on that number, then compare the root's plain tag, whose
 * folder part names the resource variant, to pick a binding class. Some cases hand the view
 * straight to a constructor; the rest collect child views with BindingMaps.mapBindings, build the
 * binding, raise all dirty flags, clear consumed tags, store the binding on the root under
 * R.id.dataBinding and call invalidateAll. collectDependencies adds two more mappers, and
 * getLayoutId finds layout ids by reflection.
 */
package com.valrolio.android;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.ActionBarBindingImpl;
import ui.binding.ActionItemBinding;
import ui.binding.AboutPriceCardBinding;
import ui.binding.ButtonBarBindingImpl;
import ui.binding.ButtonBarContentBinding;
import ui.binding.ButtonBarFullBinding;
import ui.binding.ButtonsBinding;
import ui.binding.CardTwoTextBinding;
import ui.binding.ConstraintTitleBinding;
import ui.binding.ContactBindingImpl;
import ui.binding.ContainerBindingImpl;
import ui.binding.CountBindingImpl;
import ui.binding.DetailFrameBinding;
import ui.binding.DetailsBindingImpl;
import ui.binding.DialogBindingImpl;
import ui.binding.DualButtonPanelBinding;
import ui.binding.EnergyDiagnosisLightBinding;
import ui.binding.EnergyDiagnosisBinding;
import ui.binding.EnergyDiagnosisBinding2;
import ui.binding.FavoriteListingsAltBinding;
import ui.binding.FavoriteListingsEmptyBinding;
import ui.binding.FavoriteListingsLayoutBinding;
import ui.binding.FavoritesScreenBinding;
import ui.binding.MoreToolsContentBinding;
import ui.binding.FourTextPanelBinding;
import ui.binding.FrameBindingImpl;
import ui.binding.GuidelineStepsAltBinding;
import ui.binding.GuidelineStepsBinding;
import ui.binding.HomeCardBinding;
import ui.binding.HomeListingBinding;
import ui.binding.HomeTitleBinding;
import ui.binding.ImageCardBinding;
import ui.binding.ImageItemBindingImpl;
import ui.binding.ImageItemBindingImpl2;
import ui.binding.ImageOverlayPanelBinding;
import app.ui.binding.BindingMaps;
import ui.binding.InfoBlockFullBinding;
import ui.binding.ItemBindingImpl;
import ui.binding.SearchListBindingWithContainerImpl;
import ui.binding.ListItemBindingImpl;
import ui.binding.ListProgressBinding;
import ui.binding.ListingCardBinding;
import ui.binding.ListingCardBinding2;
import ui.binding.ListingDetailsFormBinding;
import ui.binding.ListingDetailBinding;
import ui.binding.ListingInfoBinding;
import ui.binding.ListingItemBinding2;
import ui.binding.ListingItemWithStatusBinding;
import ui.binding.CardTextBinding;
import ui.binding.ConstraintListBinding;
import ui.binding.NativeAdCardBinding;
import ui.binding.NativeAdCardBinding2;
import ui.binding.ConstraintButtonBinding;
import ui.binding.ButtonBarBinding3;
import ui.binding.SettingsBinding;
import ui.binding.OnBoardingStepsBinding;
import ui.binding.PhotoViewBinding;
import ui.binding.TitleBindingImpl;
import ui.binding.SearchListBindingWithContainerAltImpl;
import ui.binding.ProfileCardPanelBinding;
import ui.binding.ImageRowBinding;
import ui.binding.ProjectListBindingImpl;
import ui.binding.SearchListBindingBase;
import ui.binding.SearchFilterBindingImpl;
import ui.binding.SearchListBindingImpl;
import ui.binding.ButtonBarBinding;
import ui.binding.SearchResultsBinding;
import ui.binding.SearchResultsBindingImpl;
import ui.binding.SettingsFragmentBinding;
import ui.binding.ShimmerBinding2;
import ui.binding.SliderSettingsBinding;
import ui.binding.SpinnerTextBinding;
import ui.binding.SwitchItemBinding;
import ui.binding.SwitchPanelBinding;
import ui.binding.TextItemBindingImpl;
import ui.binding.ToggleItemBindingImpl;
import ui.binding.ToolbarBinding;
import ui.binding.ToolbarInfoBinding;
import ui.binding.ToolbarOnlyBinding;
import ui.binding.TripleButtonPanelBinding;
import ui.binding.ViewCountTextBinding;
import ui.binding.WebViewBinding;

import util.TagMessages;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixroro.gslwidget.fab.CheckableFloatingActionButton;
import com.ixroro.gslwidget.infoblock.InfoBlockView;
import com.ixroro.gslwidget.table.InfoTableView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.valrolio.android.views.favorites.list.FavoriteListingsView;
import com.valrolio.android.views.search.list.SearchListingsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields; all lookup data sits in the static table below, so any instance behaves
 * the same and the methods need no call order between them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * the checks in both getDataBinder overloads and getLayoutId treat any value of 0 or less as
   * unknown. The numbers follow the alphabetical order of the layout names and each is a switch
   * label, so no two constants may share a value and none may be 0.
   */
  private static final int LAYOUT_ACTIVITYDEVELOPERSETTINGS = 1;

  /**
   * activity_on_boarding has three folder variants (sw720dp-port, sw600dp-land and the default),
   * each mapped to its own binding class under this single number.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 2;

  private static final int LAYOUT_ACTIVITYSLIDESHOW = 3;

  private static final int LAYOUT_ADBANNER = 4;

  private static final int LAYOUT_ADINTERCLASSIFIEDADS = 5;

  private static final int LAYOUT_ADMASTHEAD = 6;

  private static final int LAYOUT_BANNERFULLTEXTVIEW = 7;

  private static final int LAYOUT_CHECKABLEICONVIEW = 8;

  private static final int LAYOUT_DETAILADEXPERT = 9;

  /**
   * favorites also has three variants; only the default one is built inline from mapped views, the
   * two qualified ones go straight to a constructor.
   */
  private static final int LAYOUT_FAVORITES = 10;

  /**
   * fragment_about_price has two variants: an sw600dp folder with no orientation and the default
   * folder, mapped to different binding classes.
   */
  private static final int LAYOUT_FRAGMENTABOUTPRICE = 11;

  private static final int LAYOUT_FRAGMENTCONSENTEDWEBVIEW = 12;

  /**
   * fragment_energy_diagnosis likewise splits into an sw600dp variant and a default one, each with
   * its own binding class.
   */
  private static final int LAYOUT_FRAGMENTENERGYDIAGNOSIS = 13;

  private static final int LAYOUT_FRAGMENTFAVORITES = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTLISTINGDETAILS = 16;

  private static final int LAYOUT_FRAGMENTMORE = 17;

  private static final int LAYOUT_FRAGMENTPICTURE = 18;

  private static final int LAYOUT_FRAGMENTPROJECTS = 19;

  private static final int LAYOUT_FRAGMENTREFINEALLCRITERIA = 20;

  private static final int LAYOUT_FRAGMENTREFINELOCATION = 21;

  private static final int LAYOUT_FRAGMENTSEARCH = 22;

  private static final int LAYOUT_HIDDENLISTINGACTIVITY = 23;

  private static final int LAYOUT_HIDDENLISTINGFRAGMENT = 24;

  private static final int LAYOUT_HIDDENLISTINGITEM = 25;

  private static final int LAYOUT_HOMEBUTTONVIEW = 26;

  private static final int LAYOUT_HOMEESTIMATEBANNERITEM = 27;

  private static final int LAYOUT_HOMEPROJECTITEM = 28;

  private static final int LAYOUT_HOMESEARCHITEM = 29;

  private static final int LAYOUT_HOMETITLEITEM = 30;

  /**
   * This and the next entries up to geographical risk, except the form layout, are the five
   * layouts that the View[] overload of getDataBinder also accepts; their binding classes take an
   * array of root views.
   */
  private static final int LAYOUT_INCLUDELISTINGDETAILSABOUTLISTING = 31;

  private static final int LAYOUT_INCLUDELISTINGDETAILSALURLAWABOUTPRICE = 32;

  private static final int LAYOUT_INCLUDELISTINGDETAILSALURLAWCOOWNERSHIP = 33;

  private static final int LAYOUT_INCLUDELISTINGDETAILSENERGY = 34;

  /**
   * The form layout sits among the include layouts but is built from a single view and has no case
   * in the View[] overload.
   */
  private static final int LAYOUT_INCLUDELISTINGDETAILSFORM = 35;

  private static final int LAYOUT_INCLUDELISTINGDETAILSGEOGRAPHICALRISK = 36;

  private static final int LAYOUT_INCLUDELISTINGDETAILSPICTURESVIDEOINFORMATION = 37;

  private static final int LAYOUT_INCLUDENATIVEADEXPERT = 38;

  private static final int LAYOUT_INCLUDEREFINEALLCRITERIAENLARGEMENTDISTANCE = 39;

  private static final int LAYOUT_ITEMABOUTPRICEINFO = 40;

  private static final int LAYOUT_ITEMABOUTPRICETABLE = 41;

  private static final int LAYOUT_ITEMDEVELOPERSETTINGSSECTION = 42;

  private static final int LAYOUT_ITEMDEVELOPERSETTINGSSPINNER = 43;

  private static final int LAYOUT_ITEMDEVELOPERSETTINGSSWITCH = 44;

  private static final int LAYOUT_LISTINGCONNECTIONERROR = 45;

  private static final int LAYOUT_LISTINGITEMCONVERSIONSTATUS = 46;

  private static final int LAYOUT_LISTINGMEDIAITEM = 47;

  private static final int LAYOUT_LISTINGNOTFOUNDERROR = 48;

  private static final int LAYOUT_LISTINGSITEMLOADEDORCONTACTEDVIEW = 49;

  private static final int LAYOUT_LISTINGSPROJECTS = 50;

  private static final int LAYOUT_NETWORKSERVERERROR = 51;

  private static final int LAYOUT_NETWORKUSERERROR = 52;

  private static final int LAYOUT_NOFAVORITESERROR = 53;

  private static final int LAYOUT_NOFAVORITESFILTEREDERROR = 54;

  private static final int LAYOUT_NOPROJECTERROR = 55;

  private static final int LAYOUT_ONBOARDINGSTEPONE = 56;

  private static final int LAYOUT_ONBOARDINGSTEPTWO = 57;

  private static final int LAYOUT_PROJECTCREATED = 58;

  private static final int LAYOUT_PROJECTLISTINGITEM = 59;

  private static final int LAYOUT_PROJECTLISTINGSPLACEHOLDER = 60;

  /**
   * search has three variants: two wide ones that map three slots with a FrameLayout at index 2,
   * and a default one that maps two slots.
   */
  private static final int LAYOUT_SEARCH = 61;

  private static final int LAYOUT_SEARCHADEXPERTITEM = 62;

  private static final int LAYOUT_SEARCHLISTINGS = 63;

  private static final int LAYOUT_SEARCHLISTINGSITEM = 64;

  /**
   * The highest local number, 65, equals the count of constants and of entries put into the table
   * below.
   */
  private static final int LAYOUT_SEARCHLISTINGSNORESULTS = 65;

  /**
   * Keys are layout ids, values are the local numbers above. The initial capacity of 65 matches
   * the number of put calls in the static block, so the array does not have to grow while it is
   * filled. The table is public and static, and getDataBinder, its View[] overload and getLayoutId
   * all read it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);

  static {
    // Each layout id is put once; a second put with the same key would replace the earlier number.
    // Adding a layout takes edits that must agree: a constant above, a put here, a case in
    // getDataBinder, and a case in the View[] overload when its binding takes several roots.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.activity_developer_settings, LAYOUT_ACTIVITYDEVELOPERSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.activity_slide_show, LAYOUT_ACTIVITYSLIDESHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.ad_banner, LAYOUT_ADBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.ad_inter_classified_ads, LAYOUT_ADINTERCLASSIFIEDADS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.ad_masthead, LAYOUT_ADMASTHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.banner_full_text_view, LAYOUT_BANNERFULLTEXTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.checkable_icon_view, LAYOUT_CHECKABLEICONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.detail_ad_expert, LAYOUT_DETAILADEXPERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.favorites, LAYOUT_FAVORITES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.fragment_about_price, LAYOUT_FRAGMENTABOUTPRICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.fragment_consented_web_view, LAYOUT_FRAGMENTCONSENTEDWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.fragment_energy_diagnosis, LAYOUT_FRAGMENTENERGYDIAGNOSIS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.fragment_listing_details, LAYOUT_FRAGMENTLISTINGDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.fragment_picture, LAYOUT_FRAGMENTPICTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.fragment_projects, LAYOUT_FRAGMENTPROJECTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.fragment_refine_all_criteria, LAYOUT_FRAGMENTREFINEALLCRITERIA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.fragment_refine_location, LAYOUT_FRAGMENTREFINELOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.hidden_listing_activity, LAYOUT_HIDDENLISTINGACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.hidden_listing_fragment, LAYOUT_HIDDENLISTINGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.hidden_listing_item, LAYOUT_HIDDENLISTINGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.home_button_view, LAYOUT_HOMEBUTTONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.home_estimate_banner_item, LAYOUT_HOMEESTIMATEBANNERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.home_project_item, LAYOUT_HOMEPROJECTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.home_search_item, LAYOUT_HOMESEARCHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.home_title_item, LAYOUT_HOMETITLEITEM);
        // The include_listing_details entries run from here to 310; five of them have cases in
        // both getDataBinder overloads.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.include_listing_details_about_listing, LAYOUT_INCLUDELISTINGDETAILSABOUTLISTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.include_listing_details_alur_law_about_price, LAYOUT_INCLUDELISTINGDETAILSALURLAWABOUTPRICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.include_listing_details_alur_law_co_ownership, LAYOUT_INCLUDELISTINGDETAILSALURLAWCOOWNERSHIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.include_listing_details_energy, LAYOUT_INCLUDELISTINGDETAILSENERGY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.include_listing_details_form, LAYOUT_INCLUDELISTINGDETAILSFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.include_listing_details_geographical_risk, LAYOUT_INCLUDELISTINGDETAILSGEOGRAPHICALRISK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.include_listing_details_pictures_video_information, LAYOUT_INCLUDELISTINGDETAILSPICTURESVIDEOINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.include_native_ad_expert, LAYOUT_INCLUDENATIVEADEXPERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.include_refine_all_criteria_enlargement_distance, LAYOUT_INCLUDEREFINEALLCRITERIAENLARGEMENTDISTANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.item_about_price_info, LAYOUT_ITEMABOUTPRICEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.item_about_price_table, LAYOUT_ITEMABOUTPRICETABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.item_developer_settings_section, LAYOUT_ITEMDEVELOPERSETTINGSSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.item_developer_settings_spinner, LAYOUT_ITEMDEVELOPERSETTINGSSPINNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.item_developer_settings_switch, LAYOUT_ITEMDEVELOPERSETTINGSSWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.listing_connection_error, LAYOUT_LISTINGCONNECTIONERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.listing_item_conversion_status, LAYOUT_LISTINGITEMCONVERSIONSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.listing_media_item, LAYOUT_LISTINGMEDIAITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.listing_not_found_error, LAYOUT_LISTINGNOTFOUNDERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.listings_item_loaded_or_contacted_view, LAYOUT_LISTINGSITEMLOADEDORCONTACTEDVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.listings_projects, LAYOUT_LISTINGSPROJECTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.network_server_error, LAYOUT_NETWORKSERVERERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.network_user_error, LAYOUT_NETWORKUSERERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.no_favorites_error, LAYOUT_NOFAVORITESERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.no_favorites_filtered_error, LAYOUT_NOFAVORITESFILTEREDERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.no_project_error, LAYOUT_NOPROJECTERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.on_boarding_step_one, LAYOUT_ONBOARDINGSTEPONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.on_boarding_step_two, LAYOUT_ONBOARDINGSTEPTWO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.project_created, LAYOUT_PROJECTCREATED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.project_listing_item, LAYOUT_PROJECTLISTINGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.project_listings_placeholder, LAYOUT_PROJECTLISTINGSPLACEHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.search, LAYOUT_SEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.search_ad_expert_item, LAYOUT_SEARCHADEXPERTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.search_listings, LAYOUT_SEARCHLISTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.search_listings_item, LAYOUT_SEARCHLISTINGSITEM);
        // The last put; after the block the table holds 65 entries with values 1 through 65, none
        // repeated.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.valrolio.android.R.layout.search_listings_no_results, LAYOUT_SEARCHLISTINGSNORESULTS);
  }

  /**
   * Builds a new list on every call with one new instance of each of two mappers, the data binding
   * library's base adapters mapper and the mapper in the gslwidget package. The capacity of 2
   * matches the two adds. The custom views InfoBlockView and InfoTableView used below also come
   * from the gslwidget package.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixroro.gslwidget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves layoutId through the table; an id not in it skips every check and returns null
   * without reading the tag. For a known layout the root's plain tag must equal one of the strings
   * listed in its case: a null tag throws RuntimeException, and any other non-matching tag throws
   * IllegalArgumentException. The comparisons are exact string equality, so the order of the if
   * statements inside a case never changes which binding is chosen.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for fragment_home the table yields 15, LAYOUT_FRAGMENTHOME; for an id that was
    // never put, get yields 0, the block is skipped and the method returns null at its end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // This is the plain tag from getTag(), such as "layout/fragment_home_0"; it is kept apart
      // from the keyed tag that later cases store under R.id.dataBinding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // All 65 local numbers have a case, and every case ends in a return or a throw, so once this
      // switch is entered the method does not reach its final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVELOPERSETTINGS: {
          // Only the default-folder tag is accepted; a tag from any qualified folder, or any other
          // string, goes to the throw below.
          if ("layout/activity_developer_settings_0".equals(tag)) {
            return new SettingsFragmentBinding(component, view);
          }
          // TagMessages.concat gets the tag that was found and this layout's fixed text, so the
          // exception carries the actual value read from the view.
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for activity_developer_settings is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          // The folder part of the tag selects the class: "layout-sw720dp-port/..." gives
          // GuidelineStepsAltBinding, "layout-sw600dp-land/..." gives GuidelineStepsBinding, and
          // the default folder gives OnBoardingStepsBinding.
          if ("layout-sw720dp-port/activity_on_boarding_0".equals(tag)) {
            return new GuidelineStepsAltBinding(component, view);
          }
          if ("layout-sw600dp-land/activity_on_boarding_0".equals(tag)) {
            return new GuidelineStepsBinding(component, view);
          }
          if ("layout/activity_on_boarding_0".equals(tag)) {
            return new OnBoardingStepsBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for activity_on_boarding is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYSLIDESHOW: {
          if ("layout/activity_slide_show_0".equals(tag)) {
            return new DetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for activity_slide_show is invalid. Received: "));
        }
        case  LAYOUT_ADBANNER: {
          if ("layout/ad_banner_0".equals(tag)) {
            return new ImageItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for ad_banner is invalid. Received: "));
        }
        case  LAYOUT_ADINTERCLASSIFIEDADS: {
          if ("layout/ad_inter_classified_ads_0".equals(tag)) {
            return new FrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for ad_inter_classified_ads is invalid. Received: "));
        }
        case  LAYOUT_ADMASTHEAD: {
          if ("layout/ad_masthead_0".equals(tag)) {
            // Asks for 1 slot: index 0 is the FrameLayout root. The count passed to ViewDataBinding.o is
            // always one more than the highest index read from the result.
            FrameLayout container = (FrameLayout) BindingMaps.mapBindings(component, view, 1, null, null)[0];
            // The root is passed twice, once as view and once, after the cast, as container; a
            // root that is not a FrameLayout makes the cast above throw ClassCastException.
            DetailFrameBinding binding = new DetailFrameBinding(component, view, container);
            // -1L has all 64 bits set, so every dirty flag the binding keeps in this field is
            // raised before the first rebind.
            binding.dirtyFlags = -1L;
            // Clears the plain tag that the lookup consumed; the keyed tag set on the next line is
            // stored separately by View.setTag(int, Object) and is not affected.
            container.setTag(null);
            // Stores the binding on the root under R.id.dataBinding so code that holds only the
            // view can get its binding back; this happens after the plain tag is cleared and
            // before invalidateAll.
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            // Called last, once the binding is linked to its views and stored on the root, so that
            // all of its expressions are bound on the next rebind.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for ad_masthead is invalid. Received: "));
        }
        case  LAYOUT_BANNERFULLTEXTVIEW: {
          if ("layout/banner_full_text_view_0".equals(tag)) {
            Object viewsWithIds = ImageOverlayPanelBinding.viewIdIndexes;
            // Six slots, indices 0 to 5, with viewIdIndexes telling mapBindings where to put views
            // it finds by id.
            Object[] bindings = BindingMaps.mapBindings(component, view, 6, null, ImageOverlayPanelBinding.viewIdIndexes);
            // Each cast throws ClassCastException if the object in that slot has another type, so
            // the index given for each view must match the slot mapBindings assigns for this
            // layout.
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            View background = (View) bindings[1];
            ImageView image = (ImageView) bindings[2];
            ImageView secondImage = (ImageView) bindings[3];
            TextView text = (TextView) bindings[5];
            TextView title = (TextView) bindings[4];
            ImageOverlayPanelBinding binding = new ImageOverlayPanelBinding(component, view, rootLayout, background, image);
            binding.dirtyFlags = -1L;
            rootLayout.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for banner_full_text_view is invalid. Received: "));
        }
        case  LAYOUT_CHECKABLEICONVIEW: {
          if ("layout/checkable_icon_view_0".equals(tag)) {
            Object viewsWithIds = ProfileCardPanelBinding.viewIdIndexes;
            Object[] bindings = BindingMaps.mapBindings(component, view, 4, null, ProfileCardPanelBinding.viewIdIndexes);
            // Argument order follows the constructor, not the slot order: contentLayout at index 1
            // comes first and the root at index 0 comes last.
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
            ImageView icon = (ImageView) bindings[2];
            TextView label = (TextView) bindings[3];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ProfileCardPanelBinding binding = new ProfileCardPanelBinding(component, view, contentLayout, icon, label, rootLayout);
            binding.dirtyFlags = -1L;
            // The tag is cleared through the binding's rootLayout field, so this relies on the
            // constructor having stored its rootLayout argument there; a null field would throw
            // NullPointerException.
            binding.rootLayout.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for checkable_icon_view is invalid. Received: "));
        }
        case  LAYOUT_DETAILADEXPERT: {
          if ("layout/detail_ad_expert_0".equals(tag)) {
            return new NativeAdCardBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for detail_ad_expert is invalid. Received: "));
        }
        case  LAYOUT_FAVORITES: {
          // The default folder is built inline from two slots, while the sw720dp-port and
          // sw600dp-land variants below get only the view and are passed straight to their
          // constructors.
          if ("layout/favorites_0".equals(tag)) {
            Object viewsWithIds = FavoriteListingsEmptyBinding.viewIds;
            Object[] bindings = BindingMaps.mapBindings(component, view, 2, null, FavoriteListingsEmptyBinding.viewIds);
            // Slot 1 holds the FavoriteListingsView handed to the constructor; slot 0, the
            // FrameLayout, is only used to clear its tag.
            FavoriteListingsView favoriteListingsView = (FavoriteListingsView) bindings[1];
            FavoriteListingsEmptyBinding binding = new FavoriteListingsEmptyBinding(component, view, favoriteListingsView, null);
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          if ("layout-sw720dp-port/favorites_0".equals(tag)) {
            return new FavoriteListingsAltBinding(component, view);
          }
          if ("layout-sw600dp-land/favorites_0".equals(tag)) {
            return new FavoriteListingsLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for favorites is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTABOUTPRICE: {
          // "layout-sw600dp/..." without an orientation gives ListingCardBinding, the default
          // folder gives ToolbarBinding; any other folder is rejected.
          if ("layout-sw600dp/fragment_about_price_0".equals(tag)) {
            return new ListingCardBinding(component, view);
          }
          if ("layout/fragment_about_price_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for fragment_about_price is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTCONSENTEDWEBVIEW: {
          if ("layout/fragment_consented_web_view_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for fragment_consented_web_view is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTENERGYDIAGNOSIS: {
          // The sw600dp folder gives EnergyDiagnosisBinding2 and the default folder
          // EnergyDiagnosisBinding.
          if ("layout-sw600dp/fragment_energy_diagnosis_0".equals(tag)) {
            return new EnergyDiagnosisBinding2(component, view);
          }
          if ("layout/fragment_energy_diagnosis_0".equals(tag)) {
            return new EnergyDiagnosisBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for fragment_energy_diagnosis is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTFAVORITES: {
          if ("layout/fragment_favorites_0".equals(tag)) {
            return new FavoritesScreenBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for fragment_favorites is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeListingBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for fragment_home is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTLISTINGDETAILS: {
          if ("layout/fragment_listing_details_0".equals(tag)) {
            return new ListingDetailBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for fragment_listing_details is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new MoreToolsContentBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for fragment_more is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTPICTURE: {
          if ("layout/fragment_picture_0".equals(tag)) {
            // One slot and no tables; the PhotoView at index 0 is both cast here and passed as the
            // photoView argument.
            PhotoView photoView = (PhotoView) BindingMaps.mapBindings(component, view, 1, null, null)[0];
            PhotoViewBinding binding = new PhotoViewBinding(component, view, photoView);
            // This binding sets its flags through setMDirtyFlags rather than a public field; the
            // value is the same all-bits -1L as in the other cases.
            binding.setMDirtyFlags(-1L);
            photoView.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for fragment_picture is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTPROJECTS: {
          if ("layout/fragment_projects_0".equals(tag)) {
            Object includes = ProjectListBindingImpl.includes;
            // With an includes table, slots 2 and 3 come back as bindings of included layouts
            // rather than views, which is why they are cast to SettingsBinding and
            // ConstraintListBinding. Seven slots cover indices 0 to 6.
            Object[] bindings = BindingMaps.mapBindings(component, view, 7, ProjectListBindingImpl.includes, ProjectListBindingImpl.viewIdToIndex);
            AppBarLayout appBar = (AppBarLayout) bindings[4];
            SettingsBinding noProjectError = (SettingsBinding) bindings[2];
            Toolbar toolbar = (Toolbar) bindings[5];
            ConstraintListBinding listingsProjects = (ConstraintListBinding) bindings[3];
            ProgressBar progressBar = (ProgressBar) bindings[6];
            // The constructor receives the two included bindings and the progress bar; the root
            // CoordinatorLayout at 0 and the ConstraintLayout at 1 are only used to clear their
            // tags below.
            ProjectListBindingImpl binding = new ProjectListBindingImpl(component, view, noProjectError, listingsProjects, progressBar);
            binding.dirtyFlags = -1L;
            // Included bindings point back to the binding that contains them
            ViewDataBinding noProjectErrorBinding = binding.contentA;
            if (noProjectErrorBinding != null) {
              // The binding's constructor has linked it back (setContainedBinding).
            }
            ViewDataBinding listingsProjectsBinding = binding.contentB;
            if (listingsProjectsBinding != null) {
              // The binding's constructor has linked it back (setContainedBinding).
            }
            ((CoordinatorLayout) bindings[0]).setTag(null);
            ((ConstraintLayout) bindings[1]).setTag(null);
            // Both container views have had their tags cleared before the binding is stored on the
            // root.
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for fragment_projects is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTREFINEALLCRITERIA: {
          if ("layout/fragment_refine_all_criteria_0".equals(tag)) {
            return new SearchFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for fragment_refine_all_criteria is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTREFINELOCATION: {
          if ("layout/fragment_refine_location_0".equals(tag)) {
            Object viewsWithIds = SearchResultsBindingImpl.viewIdToIndex;
            // Eleven slots, indices 0 to 10, with no includes; every slot from 0 to 10 is read in
            // this case.
            Object[] bindings = BindingMaps.mapBindings(component, view, 11, null, SearchResultsBindingImpl.viewIdToIndex);
            TextView sectionTitle = (TextView) bindings[8];
            MaterialButton clearButton = (MaterialButton) bindings[9];
            ChipGroup chipGroup = (ChipGroup) bindings[10];
            NestedScrollView scrollView = (NestedScrollView) bindings[7];
            AppCompatEditText searchInput = (AppCompatEditText) bindings[3];
            ProgressBar progressBar = (ProgressBar) bindings[4];
            AppCompatTextView titleText = (AppCompatTextView) bindings[2];
            RecyclerView resultsList = (RecyclerView) bindings[6];
            ConstraintLayout resultsLayout = (ConstraintLayout) bindings[5];
            MaterialButton backButton = (MaterialButton) bindings[1];
            // Argument order differs from slot order: sectionTitle from index 8 is passed first
            // and backButton from index 1 last.
            SearchResultsBindingImpl binding = new SearchResultsBindingImpl(component, view, sectionTitle, clearButton, chipGroup, scrollView, searchInput, progressBar, resultsList, resultsLayout, backButton);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for fragment_refine_location is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            Object includes = DialogBindingImpl.includes;
            // Eight slots with includes: slot 1 holds the included search binding and slot 2 the
            // included project_created binding, so both are cast to binding types rather than
            // views.
            Object[] bindings = BindingMaps.mapBindings(component, view, 8, DialogBindingImpl.includes, DialogBindingImpl.viewIdToIndex);
            AppBarLayout appBar = (AppBarLayout) bindings[3];
            Toolbar toolbar = (Toolbar) bindings[4];
            SearchListBindingBase search = (SearchListBindingBase) bindings[1];
            ImageRowBinding projectCreated = (ImageRowBinding) bindings[2];
            View divider = (View) bindings[7];
            MaterialButton secondButton = (MaterialButton) bindings[6];
            MaterialButton firstButton = (MaterialButton) bindings[5];
            // The two included bindings and three views are passed; the root at slot 0 is only
            // used to clear its tag below.
            DialogBindingImpl binding = new DialogBindingImpl(component, view, search, projectCreated, divider, secondButton, firstButton);
            binding.dirtyFlags = -1L;
            ViewDataBinding searchBinding = binding.searchInclude;
            if (searchBinding != null) {
              // The binding's constructor has linked it back (setContainedBinding).
            }
            ViewDataBinding projectCreatedBinding = binding.projectCreatedInclude;
            if (projectCreatedBinding != null) {
              // The binding's constructor has linked it back (setContainedBinding).
            }
            ((CoordinatorLayout) bindings[0]).setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for fragment_search is invalid. Received: "));
        }
        case  LAYOUT_HIDDENLISTINGACTIVITY: {
          if ("layout/hidden_listing_activity_0".equals(tag)) {
            Object viewsWithIds = ToolbarOnlyBinding.viewsWithIds;
            // Two slots: the root FrameLayout at 0 and the FragmentContainerView at 1.
            Object[] bindings = BindingMaps.mapBindings(component, view, 2, null, ToolbarOnlyBinding.viewsWithIds);
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
            ToolbarOnlyBinding binding = new ToolbarOnlyBinding(component, view, 0);
            // Flags are raised only after construction, so the constructor runs with the binding's
            // initial flag value.
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for hidden_listing_activity is invalid. Received: "));
        }
        case  LAYOUT_HIDDENLISTINGFRAGMENT: {
          if ("layout/hidden_listing_fragment_0".equals(tag)) {
            return new ListProgressBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for hidden_listing_fragment is invalid. Received: "));
        }
        case  LAYOUT_HIDDENLISTINGITEM: {
          if ("layout/hidden_listing_item_0".equals(tag)) {
            return new HomeCardBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for hidden_listing_item is invalid. Received: "));
        }
        case  LAYOUT_HOMEBUTTONVIEW: {
          if ("layout/home_button_view_0".equals(tag)) {
            return new ToggleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for home_button_view is invalid. Received: "));
        }
        case  LAYOUT_HOMEESTIMATEBANNERITEM: {
          if ("layout/home_estimate_banner_item_0".equals(tag)) {
            return new ActionItemBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for home_estimate_banner_item is invalid. Received: "));
        }
        case  LAYOUT_HOMEPROJECTITEM: {
          if ("layout/home_project_item_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for home_project_item is invalid. Received: "));
        }
        case  LAYOUT_HOMESEARCHITEM: {
          if ("layout/home_search_item_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for home_search_item is invalid. Received: "));
        }
        case  LAYOUT_HOMETITLEITEM: {
          if ("layout/home_title_item_0".equals(tag)) {
            // One slot with no tables; the TextView at index 0 is passed as title and then has its
            // tag cleared.
            TextView title = (TextView) BindingMaps.mapBindings(component, view, 1, null, null)[0];
            HomeTitleBinding binding = new HomeTitleBinding(component, view, title);
            // HomeTitleBinding takes its flags through setDirtyFlag; the value is -1L as
            // elsewhere.
            binding.setDirtyFlag(-1L);
            title.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for home_title_item is invalid. Received: "));
        }
        case  LAYOUT_INCLUDELISTINGDETAILSABOUTLISTING: {
          if ("layout/include_listing_details_about_listing_0".equals(tag)) {
            // This binding class takes an array of root views, so the single root is wrapped in a
            // one-element array; the View[] overload below builds the same class from the full
            // array.
            return new FourTextPanelBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_listing_details_about_listing is invalid. Received: "));
        }
        case  LAYOUT_INCLUDELISTINGDETAILSALURLAWABOUTPRICE: {
          if ("layout/include_listing_details_alur_law_about_price_0".equals(tag)) {
            // Wrapped in a one-element array for the same reason as the about_listing case; this
            // layout also has a case in the View[] overload.
            return new AboutPriceCardBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_listing_details_alur_law_about_price is invalid. Received: "));
        }
        case  LAYOUT_INCLUDELISTINGDETAILSALURLAWCOOWNERSHIP: {
          if ("layout/include_listing_details_alur_law_co_ownership_0".equals(tag)) {
            // Same one-element array form, with a matching case in the View[] overload.
            return new ListingInfoBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_listing_details_alur_law_co_ownership is invalid. Received: "));
        }
        case  LAYOUT_INCLUDELISTINGDETAILSENERGY: {
          if ("layout/include_listing_details_energy_0".equals(tag)) {
            // Same one-element array form; the View[] overload has a matching case for the energy
            // layout.
            return new EnergyDiagnosisLightBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_listing_details_energy is invalid. Received: "));
        }
        case  LAYOUT_INCLUDELISTINGDETAILSFORM: {
          if ("layout/include_listing_details_form_0".equals(tag)) {
            // Unlike its neighbours, this constructor takes a single view, and the View[] overload
            // has no case for this layout, so an array request for it returns null there.
            return new ListingDetailsFormBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_listing_details_form is invalid. Received: "));
        }
        case  LAYOUT_INCLUDELISTINGDETAILSGEOGRAPHICALRISK: {
          if ("layout/include_listing_details_geographical_risk_0".equals(tag)) {
            // Same one-element array form as the other four include layouts that the View[]
            // overload accepts.
            return new ContactBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_listing_details_geographical_risk is invalid. Received: "));
        }
        case  LAYOUT_INCLUDELISTINGDETAILSPICTURESVIDEOINFORMATION: {
          if ("layout/include_listing_details_pictures_video_information_0".equals(tag)) {
            Object viewsWithIds = TitleBindingImpl.viewIds;
            // Seven slots, indices 0 to 6, found with the viewIds table and no includes.
            Object[] bindings = BindingMaps.mapBindings(component, view, 7, null, TitleBindingImpl.viewIds);
            View firstDivider = (View) bindings[3];
            View secondDivider = (View) bindings[5];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            Group group = (Group) bindings[2];
            ImageView firstIcon = (ImageView) bindings[6];
            TextView infoText = (TextView) bindings[1];
            ImageView secondIcon = (ImageView) bindings[4];
            TitleBindingImpl binding = new TitleBindingImpl(component, view, firstDivider, secondDivider, rootLayout, group, infoText);
            binding.dirtyFlags = -1L;
            // Tags are cleared only on the root and infoText; the other views mapped here are left
            // as they are.
            rootLayout.setTag(null);
            infoText.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_listing_details_pictures_video_information is invalid. Received: "));
        }
        case  LAYOUT_INCLUDENATIVEADEXPERT: {
          if ("layout/include_native_ad_expert_0".equals(tag)) {
            Object viewsWithIds = ListingCardBinding2.sViewsWithIds;
            // Ten slots, indices 0 to 9; the highest one read is the Barrier at index 9.
            Object[] bindings = BindingMaps.mapBindings(component, view, 10, null, ListingCardBinding2.sViewsWithIds);
            Barrier barrier = (Barrier) bindings[9];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            FrameLayout imageContainer = (FrameLayout) bindings[6];
            ShapeableImageView image = (ShapeableImageView) bindings[8];
            FrameLayout adContainer = (FrameLayout) bindings[4];
            Space space = (Space) bindings[5];
            TextView subtitle = (TextView) bindings[2];
            TextView description = (TextView) bindings[3];
            TextView title = (TextView) bindings[1];
            TextView extraText = (TextView) bindings[7];
            // Of the ten mapped objects, six go to the constructor: the root, the image, the ad
            // container and the three text views.
            ListingCardBinding2 binding = new ListingCardBinding2(component, view, rootLayout, image, adContainer, subtitle, description, title);
            binding.mDirtyFlags = -1L;
            // The tag is cleared on the root and on each of the three text views passed in, in the
            // order that follows.
            rootLayout.setTag(null);
            subtitle.setTag(null);
            description.setTag(null);
            title.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_native_ad_expert is invalid. Received: "));
        }
        case  LAYOUT_INCLUDEREFINEALLCRITERIAENLARGEMENTDISTANCE: {
          if ("layout/include_refine_all_criteria_enlargement_distance_0".equals(tag)) {
            Object viewsWithIds = SliderSettingsBinding.sViewsWithIds;
            // Nine slots, indices 0 to 8; the AppCompatTextView at index 8 is the highest slot
            // read.
            Object[] bindings = BindingMaps.mapBindings(component, view, 9, null, SliderSettingsBinding.sViewsWithIds);
            AppCompatTextView hintText = (AppCompatTextView) bindings[8];
            Slider slider = (Slider) bindings[3];
            TextView thirdStepLabel = (TextView) bindings[6];
            TextView firstStepLabel = (TextView) bindings[4];
            TextView fourthStepLabel = (TextView) bindings[7];
            TextView valueText = (TextView) bindings[2];
            TextView secondStepLabel = (TextView) bindings[5];
            TextView titleText = (TextView) bindings[1];
            SliderSettingsBinding binding = new SliderSettingsBinding(component, view, slider, thirdStepLabel, firstStepLabel, fourthStepLabel, valueText, secondStepLabel, titleText);
            // This binding names its flag field dirtyBits; it gets the same all-bits value as the
            // others.
            binding.dirtyBits = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Tags are cleared on the slider and the six TextViews passed to the constructor,
            // after the root at slot 0.
            slider.setTag(null);
            thirdStepLabel.setTag(null);
            firstStepLabel.setTag(null);
            fourthStepLabel.setTag(null);
            valueText.setTag(null);
            secondStepLabel.setTag(null);
            titleText.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_refine_all_criteria_enlargement_distance is invalid. Received: "));
        }
        case  LAYOUT_ITEMABOUTPRICEINFO: {
          if ("layout/item_about_price_info_0".equals(tag)) {
            // The view at index 0 is an InfoBlockView from the gslwidget package, whose mapper is
            // one of the two listed by collectDependencies.
            InfoBlockView infoBlock = (InfoBlockView) BindingMaps.mapBindings(component, view, 1, null, null)[0];
            InfoBlockFullBinding binding = new InfoBlockFullBinding(component, view, infoBlock);
            binding.mDirtyFlags = -1L;
            infoBlock.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for item_about_price_info is invalid. Received: "));
        }
        case  LAYOUT_ITEMABOUTPRICETABLE: {
          if ("layout/item_about_price_table_0".equals(tag)) {
            // Same single-slot pattern with an InfoTableView, also from the gslwidget package.
            InfoTableView infoTable = (InfoTableView) BindingMaps.mapBindings(component, view, 1, null, null)[0];
            ToolbarInfoBinding binding = new ToolbarInfoBinding(component, view, infoTable);
            binding.mDirtyFlags = -1L;
            infoTable.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for item_about_price_table is invalid. Received: "));
        }
        case  LAYOUT_ITEMDEVELOPERSETTINGSSECTION: {
          if ("layout/item_developer_settings_section_0".equals(tag)) {
            TextView sectionTitle = (TextView) BindingMaps.mapBindings(component, view, 1, null, null)[0];
            ViewCountTextBinding binding = new ViewCountTextBinding(component, view, sectionTitle);
            // The flag field here is mDirtyFlags2; each binding class names its field differently,
            // but every case assigns -1L.
            binding.mDirtyFlags2 = -1L;
            sectionTitle.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for item_developer_settings_section is invalid. Received: "));
        }
        case  LAYOUT_ITEMDEVELOPERSETTINGSSPINNER: {
          if ("layout/item_developer_settings_spinner_0".equals(tag)) {
            Object viewsWithIds = SpinnerTextBinding.VIEW_IDS;
            // Three slots: the ConstraintLayout at 0, the label at 1 and the spinner at 2.
            Object[] bindings = BindingMaps.mapBindings(component, view, 3, null, SpinnerTextBinding.VIEW_IDS);
            AppCompatSpinner spinner = (AppCompatSpinner) bindings[2];
            TextView label = (TextView) bindings[1];
            SpinnerTextBinding binding = new SpinnerTextBinding(component, view, spinner, label);
            // Flag field mDirtyFlags3 receives the all-bits value before the tags are cleared.
            binding.mDirtyFlags3 = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for item_developer_settings_spinner is invalid. Received: "));
        }
        case  LAYOUT_ITEMDEVELOPERSETTINGSSWITCH: {
          if ("layout/item_developer_settings_switch_0".equals(tag)) {
            // Both tables are null here, as in the single-slot cases; slot 1 holds the switch and
            // slot 2 the label.
            Object[] bindings = BindingMaps.mapBindings(component, view, 3, null, null);
            TextView label = (TextView) bindings[2];
            SwitchMaterial switchView = (SwitchMaterial) bindings[1];
            SwitchItemBinding binding = new SwitchItemBinding(component, view, label, switchView);
            binding.mDirtyFlags4 = -1L;
            // Cleared through the binding's label and switchView fields, so the constructor must
            // have stored its arguments there or these calls throw NullPointerException.
            binding.label.setTag(null);
            binding.switchView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for item_developer_settings_switch is invalid. Received: "));
        }
        case  LAYOUT_LISTINGCONNECTIONERROR: {
          if ("layout/listing_connection_error_0".equals(tag)) {
            // Passed straight to the constructor with no inline mapping.
            return new ButtonBarContentBinding(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for listing_connection_error is invalid. Received: "));
        }
        case  LAYOUT_LISTINGITEMCONVERSIONSTATUS: {
          if ("layout/listing_item_conversion_status_0".equals(tag)) {
            return new CountBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for listing_item_conversion_status is invalid. Received: "));
        }
        case  LAYOUT_LISTINGMEDIAITEM: {
          if ("layout/listing_media_item_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for listing_media_item is invalid. Received: "));
        }
        case  LAYOUT_LISTINGNOTFOUNDERROR: {
          if ("layout/listing_not_found_error_0".equals(tag)) {
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for listing_not_found_error is invalid. Received: "));
        }
        case  LAYOUT_LISTINGSITEMLOADEDORCONTACTEDVIEW: {
          if ("layout/listings_item_loaded_or_contacted_view_0".equals(tag)) {
            Object viewsWithIds = CardTwoTextBinding.viewsWithIds;
            // Three slots with the CardView at index 0; the card is passed to the constructor and
            // its tag cleared below.
            Object[] bindings = BindingMaps.mapBindings(component, view, 3, null, CardTwoTextBinding.viewsWithIds);
            CardView card = (CardView) bindings[0];
            TextView statusText = (TextView) bindings[2];
            ImageView statusIcon = (ImageView) bindings[1];
            CardTwoTextBinding binding = new CardTwoTextBinding(component, view, card, statusText);
            binding.dirtyFlags = -1L;
            card.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for listings_item_loaded_or_contacted_view is invalid. Received: "));
        }
        case  LAYOUT_LISTINGSPROJECTS: {
          if ("layout/listings_projects_0".equals(tag)) {
            Object viewsWithIds = ConstraintTitleBinding.viewsWithIds;
            // Two slots: the root ConstraintLayout at 0 and the RecyclerView at 1.
            Object[] bindings = BindingMaps.mapBindings(component, view, 2, null, ConstraintTitleBinding.viewsWithIds);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            RecyclerView projectsList = (RecyclerView) bindings[1];
            ConstraintTitleBinding binding = new ConstraintTitleBinding(component, view, rootLayout, projectsList);
            binding.dirtyFlags = -1L;
            rootLayout.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for listings_projects is invalid. Received: "));
        }
        case  LAYOUT_NETWORKSERVERERROR: {
          if ("layout/network_server_error_0".equals(tag)) {
            Object viewsWithIds = ButtonsBinding.viewsWithIds;
            // Five slots: icon at 1, title at 2, message at 3 and button at 4. network_user_error,
            // no_favorites_filtered_error and search_listings_no_results use the same slot order,
            // each with its own binding class and id table.
            Object[] bindings = BindingMaps.mapBindings(component, view, 5, null, ButtonsBinding.viewsWithIds);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ImageView icon = (ImageView) bindings[1];
            Button actionButton = (Button) bindings[4];
            TextView message = (TextView) bindings[3];
            TextView title = (TextView) bindings[2];
            // Only the root and the button are passed; the root's tag is cleared next.
            ButtonsBinding binding = new ButtonsBinding(component, view, rootLayout, actionButton);
            binding.dirtyFlags = -1L;
            rootLayout.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for network_server_error is invalid. Received: "));
        }
        case  LAYOUT_NETWORKUSERERROR: {
          if ("layout/network_user_error_0".equals(tag)) {
            Object viewsWithIds = ButtonBarBindingImpl.sViewsWithIds;
            // Same five-slot order as network_server_error, but read through
            // ButtonBarBindingImpl's own table.
            Object[] bindings = BindingMaps.mapBindings(component, view, 5, null, ButtonBarBindingImpl.sViewsWithIds);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ImageView icon = (ImageView) bindings[1];
            Button actionButton = (Button) bindings[4];
            TextView message = (TextView) bindings[3];
            TextView title = (TextView) bindings[2];
            ButtonBarBindingImpl binding = new ButtonBarBindingImpl(component, view, rootLayout, actionButton);
            binding.dirtyFlags = -1L;
            rootLayout.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for network_user_error is invalid. Received: "));
        }
        case  LAYOUT_NOFAVORITESERROR: {
          if ("layout/no_favorites_error_0".equals(tag)) {
            Object viewsWithIds = ContainerBindingImpl.sViewsWithIds;
            // Four slots, the same order as the error layouts above without the button at index 4.
            Object[] bindings = BindingMaps.mapBindings(component, view, 4, null, ContainerBindingImpl.sViewsWithIds);
            ImageView icon = (ImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView message = (TextView) bindings[3];
            TextView title = (TextView) bindings[2];
            ContainerBindingImpl binding = new ContainerBindingImpl(component, view, rootLayout);
            binding.dirtyFlags = -1L;
            rootLayout.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for no_favorites_error is invalid. Received: "));
        }
        case  LAYOUT_NOFAVORITESFILTEREDERROR: {
          if ("layout/no_favorites_filtered_error_0".equals(tag)) {
            Object viewsWithIds = ActionBarBindingImpl.sViewsWithIds;
            // Same five-slot order as network_server_error, read through ActionBarBindingImpl's
            // table.
            Object[] bindings = BindingMaps.mapBindings(component, view, 5, null, ActionBarBindingImpl.sViewsWithIds);
            ImageView icon = (ImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            Button actionButton = (Button) bindings[4];
            TextView message = (TextView) bindings[3];
            TextView title = (TextView) bindings[2];
            ActionBarBindingImpl binding = new ActionBarBindingImpl(component, view, rootLayout, actionButton);
            binding.dirtyFlags = -1L;
            rootLayout.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for no_favorites_filtered_error is invalid. Received: "));
        }
        case  LAYOUT_NOPROJECTERROR: {
          if ("layout/no_project_error_0".equals(tag)) {
            Object viewsWithIds = SwitchPanelBinding.viewIdIndexes;
            // Ten slots, indices 0 to 9. Here slot 0 is a NestedScrollView, not a
            // ConstraintLayout; the ConstraintLayout sits at slot 1.
            Object[] bindings = BindingMaps.mapBindings(component, view, 10, null, SwitchPanelBinding.viewIdIndexes);
            TextView switchLabel = (TextView) bindings[8];
            Group group = (Group) bindings[5];
            ImageView image = (ImageView) bindings[6];
            SwitchMaterial switchView = (SwitchMaterial) bindings[9];
            AppCompatTextView switchTitle = (AppCompatTextView) bindings[7];
            AppCompatTextView message = (AppCompatTextView) bindings[4];
            AppCompatImageView icon = (AppCompatImageView) bindings[2];
            AppCompatTextView title = (AppCompatTextView) bindings[3];
            NestedScrollView scrollView = (NestedScrollView) bindings[0];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
            // The scroll view from slot 0 is passed last and is the only view whose tag is
            // cleared.
            SwitchPanelBinding binding = new SwitchPanelBinding(component, view, switchLabel, switchView, scrollView);
            binding.dirtyFlags = -1L;
            scrollView.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for no_project_error is invalid. Received: "));
        }
        case  LAYOUT_ONBOARDINGSTEPONE: {
          if ("layout/on_boarding_step_one_0".equals(tag)) {
            Object viewsWithIds = DualButtonPanelBinding.viewIdIndexes;
            // Three slots: the LinearLayout at 0 and two buttons at 1 and 2; the constructor takes
            // the button from slot 2 before the one from slot 1.
            Object[] bindings = BindingMaps.mapBindings(component, view, 3, null, DualButtonPanelBinding.viewIdIndexes);
            Button secondButton = (Button) bindings[2];
            Button firstButton = (Button) bindings[1];
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            DualButtonPanelBinding binding = new DualButtonPanelBinding(component, view, secondButton, firstButton, rootLayout);
            binding.dirtyFlags = -1L;
            rootLayout.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for on_boarding_step_one is invalid. Received: "));
        }
        case  LAYOUT_ONBOARDINGSTEPTWO: {
          if ("layout/on_boarding_step_two_0".equals(tag)) {
            Object viewsWithIds = TripleButtonPanelBinding.viewIdIndexes;
            // Four slots: the LinearLayout at 0 and three buttons at 1 to 3, passed in the order
            // 3, 1, 2.
            Object[] bindings = BindingMaps.mapBindings(component, view, 4, null, TripleButtonPanelBinding.viewIdIndexes);
            Button thirdButton = (Button) bindings[3];
            Button firstButton = (Button) bindings[1];
            Button secondButton = (Button) bindings[2];
            LinearLayout rootLayout = (LinearLayout) bindings[0];
            TripleButtonPanelBinding binding = new TripleButtonPanelBinding(component, view, thirdButton, firstButton, secondButton, rootLayout);
            binding.dirtyFlags = -1L;
            rootLayout.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for on_boarding_step_two is invalid. Received: "));
        }
        case  LAYOUT_PROJECTCREATED: {
          if ("layout/project_created_0".equals(tag)) {
            Object viewsWithIds = ImageCardBinding.viewIdIndexes;
            // Four slots: root at 0, two images at 1 and 2 and the message at 3.
            Object[] bindings = BindingMaps.mapBindings(component, view, 4, null, ImageCardBinding.viewIdIndexes);
            ImageView image = (ImageView) bindings[1];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ImageView secondImage = (ImageView) bindings[2];
            TextView message = (TextView) bindings[3];
            ImageCardBinding binding = new ImageCardBinding(component, view, image, rootLayout);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // R is not qualified here; it resolves through this class's package to
            // com.valrolio.android.R, so the key is the same one the other cases spell out in
            // full.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for project_created is invalid. Received: "));
        }
        case  LAYOUT_PROJECTLISTINGITEM: {
          if ("layout/project_listing_item_0".equals(tag)) {
            return new ListingItemBinding2(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for project_listing_item is invalid. Received: "));
        }
        case  LAYOUT_PROJECTLISTINGSPLACEHOLDER: {
          if ("layout/project_listings_placeholder_0".equals(tag)) {
            // Two slots with no tables: the ShimmerFrameLayout at 0 and a LinearLayout at 1; both
            // tags are cleared, the LinearLayout's first.
            Object[] bindings = BindingMaps.mapBindings(component, view, 2, null, null);
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[0];
            ShimmerBinding2 binding = new ShimmerBinding2(component, view, shimmerLayout);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[1]).setTag(null);
            shimmerLayout.setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for project_listings_placeholder is invalid. Received: "));
        }
        case  LAYOUT_SEARCH: {
          // The two wide variants map three slots (LinearLayout root at 0, the SearchListingsView
          // at 1, a FrameLayout at 2) through separate id tables and binding classes.
          if ("layout-sw600dp-land/search_0".equals(tag)) {
            Object viewsWithIds = SearchListBindingWithContainerImpl.viewIds;
            Object[] bindings = BindingMaps.mapBindings(component, view, 3, null, SearchListBindingWithContainerImpl.viewIds);
            FrameLayout detailContainer = (FrameLayout) bindings[2];
            SearchListingsView searchListingsView = (SearchListingsView) bindings[1];
            SearchListBindingWithContainerImpl binding = new SearchListBindingWithContainerImpl(component, view, searchListingsView);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          if ("layout-sw720dp-port/search_0".equals(tag)) {
            Object viewsWithIds = SearchListBindingWithContainerAltImpl.viewIds;
            Object[] bindings = BindingMaps.mapBindings(component, view, 3, null, SearchListBindingWithContainerAltImpl.viewIds);
            FrameLayout detailContainer = (FrameLayout) bindings[2];
            SearchListingsView searchListingsView = (SearchListingsView) bindings[1];
            SearchListBindingWithContainerAltImpl binding = new SearchListBindingWithContainerAltImpl(component, view, searchListingsView);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          // The default folder maps only two slots, with a FrameLayout root at 0 and the
          // SearchListingsView at 1.
          if ("layout/search_0".equals(tag)) {
            Object viewsWithIds = SearchListBindingImpl.viewIds;
            Object[] bindings = BindingMaps.mapBindings(component, view, 2, null, SearchListBindingImpl.viewIds);
            SearchListingsView searchListingsView = (SearchListingsView) bindings[1];
            SearchListBindingImpl binding = new SearchListBindingImpl(component, view, searchListingsView);
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for search is invalid. Received: "));
        }
        case  LAYOUT_SEARCHADEXPERTITEM: {
          if ("layout/search_ad_expert_item_0".equals(tag)) {
            return new NativeAdCardBinding2(component, view);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for search_ad_expert_item is invalid. Received: "));
        }
        case  LAYOUT_SEARCHLISTINGS: {
          if ("layout/search_listings_0".equals(tag)) {
            Object includes = SearchResultsBinding.sIncludes;
            // Nineteen slots, indices 0 to 18, with includes: slots 2, 3 and 4 hold the bindings
            // of the no-results, server-error and user-error layouts.
            Object[] bindings = BindingMaps.mapBindings(component, view, 19, SearchResultsBinding.sIncludes, SearchResultsBinding.sViewsWithIds);
            MaterialTextView headerTitle = (MaterialTextView) bindings[8];
            ImageView headerIcon = (ImageView) bindings[9];
            AppBarLayout appBar = (AppBarLayout) bindings[5];
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[6];
            TextView resultsCount = (TextView) bindings[7];
            ButtonBarBinding noResults = (ButtonBarBinding) bindings[2];
            ExtendedFloatingActionButton actionButton = (ExtendedFloatingActionButton) bindings[17];
            ProgressBar progressBar = (ProgressBar) bindings[18];
            RecyclerView listingsList = (RecyclerView) bindings[15];
            ConstraintButtonBinding serverError = (ConstraintButtonBinding) bindings[3];
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[16];
            LinearLayout filtersLayout = (LinearLayout) bindings[10];
            CardView filtersCard = (CardView) bindings[12];
            TextView filtersText = (TextView) bindings[11];
            RecyclerView filtersList = (RecyclerView) bindings[13];
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) bindings[14];
            ButtonBarBinding3 userError = (ButtonBarBinding3) bindings[4];
            // Sixteen of the nineteen objects go to the constructor, including the three included
            // bindings.
            SearchResultsBinding binding = new SearchResultsBinding(component, view, headerTitle, headerIcon, appBar, resultsCount, noResults, actionButton, progressBar, listingsList, serverError,
                shimmerLayout, filtersLayout, filtersList, swipeRefresh, userError);
            // The flag is raised before the two container tags are cleared and before the binding
            // is stored on the root.
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            ((LinearLayout) bindings[1]).setTag(null);
            // Included bindings point back to the binding that contains them
            ViewDataBinding noResultsBinding = binding.emptyState;
            if (noResultsBinding != null) {
              // The binding's constructor has linked it back (setContainedBinding).
            }
            // buttonLayout is the field read for the server-error include passed from slot 3.
            ViewDataBinding serverErrorBinding = binding.buttonLayout;
            if (serverErrorBinding != null) {
              // The binding's constructor has linked it back (setContainedBinding).
            }
            // contentLayout is the field read for the user-error include passed from slot 4.
            ViewDataBinding userErrorBinding = binding.contentLayout;
            if (userErrorBinding != null) {
              // The binding's constructor has linked it back (setContainedBinding).
            }
            // Stored only after both root container tags have been cleared.
            view.setTag(com.valrolio.android.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for search_listings is invalid. Received: "));
        }
        case  LAYOUT_SEARCHLISTINGSITEM: {
          if ("layout/search_listings_item_0".equals(tag)) {
            Object includes = ListingItemWithStatusBinding.sIncludes;
            // Twenty-five slots, indices 0 to 24, with one include: slot 2 holds the binding of
            // the loaded-or-contacted layout.
            Object[] bindings = BindingMaps.mapBindings(component, view, 25, ListingItemWithStatusBinding.sIncludes, ListingItemWithStatusBinding.sViewsWithIds);
            MaterialCardView card = (MaterialCardView) bindings[0];
            CheckableFloatingActionButton favoriteButton = (CheckableFloatingActionButton) bindings[7];
            CardView badgeCard = (CardView) bindings[21];
            ImageView badgeIcon = (ImageView) bindings[22];
            TextView priceText = (TextView) bindings[12];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
            CheckableFloatingActionButton hideButton = (CheckableFloatingActionButton) bindings[6];
            FrameLayout statusContainer = (FrameLayout) bindings[17];
            View gradient = (View) bindings[8];
            TextView statusText = (TextView) bindings[18];
            ConstraintLayout infoLayout = (ConstraintLayout) bindings[9];
            TextView typeText = (TextView) bindings[11];
            TextView badgeText = (TextView) bindings[24];
            View separator = (View) bindings[23];
            ImageView placeholderImage = (ImageView) bindings[4];
            ViewPager2 picturesPager = (ViewPager2) bindings[3];
            TextView surfaceText = (TextView) bindings[14];
            TextView titleText = (TextView) bindings[10];
            TextView roomsText = (TextView) bindings[13];
            FrameLayout conversionContainer = (FrameLayout) bindings[19];
            TextView locationText = (TextView) bindings[16];
            TextView conversionText = (TextView) bindings[20];
            ImageView logoImage = (ImageView) bindings[5];
            CardTextBinding loadedOrContactedView = (CardTextBinding) bindings[2];
            TextView dateText = (TextView) bindings[15];
            // The constructor receives twenty-four of the twenty-five slots; only infoLayout at
            // index 9 is not passed.
            ListingItemWithStatusBinding binding = new ListingItemWithStatusBinding(component, view, card, favoriteButton, badgeCard, badgeIcon, priceText, contentLayout, hideButton,
                statusContainer, gradient, statusText, typeText, badgeText, separator, placeholderImage, picturesPager, surfaceText, titleText,
                roomsText, conversionContainer, locationText, conversionText, logoImage, loadedOrContactedView, dateText);
            binding.mDirtyFlags = -1L;
            // Tags are cleared on the card at slot 0 and the content layout at slot 1.
            card.setTag(null);
            contentLayout.setTag(null);
            ViewDataBinding loadedOrContactedBinding = binding.listingsLoadedOrContactedView;
            if (loadedOrContactedBinding != null) {
              // The binding's constructor has linked it back (setContainedBinding).
            }
            // Unqualified R again resolves to com.valrolio.android.R in this package.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for search_listings_item is invalid. Received: "));
        }
        case  LAYOUT_SEARCHLISTINGSNORESULTS: {
          if ("layout/search_listings_no_results_0".equals(tag)) {
            Object viewsWithIds = ButtonBarFullBinding.sViewsWithIds;
            // Five slots in the same order as the other error layouts: icon 1, title 2, message 3,
            // button 4.
            Object[] bindings = BindingMaps.mapBindings(component, view, 5, null, ButtonBarFullBinding.sViewsWithIds);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ImageView icon = (ImageView) bindings[1];
            Button actionButton = (Button) bindings[4];
            TextView message = (TextView) bindings[3];
            TextView title = (TextView) bindings[2];
            ButtonBarFullBinding binding = new ButtonBarFullBinding(component, view, rootLayout, actionButton);
            // Flag field mDirtyFlags receives -1L before the root's tag is cleared.
            binding.mDirtyFlags = -1L;
            rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for search_listings_no_results is invalid. Received: "));
        }
      }
    }
    // Reached only when the table returned 0 for layoutId, because every case above returns or
    // throws.
    return null;
  }

  /**
   * Used for layouts whose binding takes several root views; only the first root's tag is checked,
   * and the whole array goes to the constructor.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before the table or any tag is read, so views[0] below always
    // exists.
    if (views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload; an id not in the table gives 0 and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's plain tag is read; the other roots are passed on to the binding
      // without being checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only five layouts have cases here; any other known layout leaves the switch without a
      // match and returns null, not an exception.
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDELISTINGDETAILSABOUTLISTING: {
          if ("layout/include_listing_details_about_listing_0".equals(tag)) {
            return new FourTextPanelBinding(component, views);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_listing_details_about_listing is invalid. Received: "));
        }
        case  LAYOUT_INCLUDELISTINGDETAILSALURLAWABOUTPRICE: {
          if ("layout/include_listing_details_alur_law_about_price_0".equals(tag)) {
            return new AboutPriceCardBinding(component, views);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_listing_details_alur_law_about_price is invalid. Received: "));
        }
        case  LAYOUT_INCLUDELISTINGDETAILSALURLAWCOOWNERSHIP: {
          if ("layout/include_listing_details_alur_law_co_ownership_0".equals(tag)) {
            return new ListingInfoBinding(component, views);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_listing_details_alur_law_co_ownership is invalid. Received: "));
        }
        case  LAYOUT_INCLUDELISTINGDETAILSENERGY: {
          if ("layout/include_listing_details_energy_0".equals(tag)) {
            return new EnergyDiagnosisLightBinding(component, views);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_listing_details_energy is invalid. Received: "));
        }
        case  LAYOUT_INCLUDELISTINGDETAILSGEOGRAPHICALRISK: {
          if ("layout/include_listing_details_geographical_risk_0".equals(tag)) {
            return new ContactBindingImpl(component, views);
          }
          throw new IllegalArgumentException(TagMessages.concat(tag, "The tag for include_listing_details_geographical_risk is invalid. Received: "));
        }
      }
    }
    // Reached for an unknown id, for any known layout without a case in this switch, and never for
    // a matching tag.
    return null;
  }

  /** The layout id for a root tag "<folder>/<name>_0" of this module, or 0. */
  @Override
  public int getLayoutId(String tag) {
    // A tag with no '/' or no '_' cannot hold a folder and a file name, so it gives 0 without any
    // reflection.
    if (tag == null || tag.indexOf('/') < 0 || tag.lastIndexOf('_') < 0) {
      return 0;
    }
    // Takes the text between the first '/' and the last '_'. Example:
    // "layout-sw600dp-land/search_0" yields "search", and "layout/activity_on_boarding_0" yields
    // "activity_on_boarding", because only the final '_' is cut.
    String name = tag.substring(tag.indexOf('/') + 1, tag.lastIndexOf('_'));
    try {
      // Reads the static int field of com.valrolio.android.R.layout with that name; getInt(null)
      // works because the field is static. A name with no such field raises NoSuchFieldException,
      // handled by the catch below.
      int layoutId = com.valrolio.android.R.layout.class.getField(name).getInt(null);
      // A field that exists but whose value is not in the table also gives 0, so only the 65
      // registered layouts produce a nonzero result.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // Any reflective failure, a missing field or one that cannot be read, maps to 0, the same
      // result as an unknown tag.
      return 0;
    }
  }

  /** No layout of this module binds variables by name. */
  @Override
  public String convertBrIdToString(int localId) {
    // Same result for every localId, including values that no layout here uses.
    return null;
  }
}
