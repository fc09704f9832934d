/*
 * Holds public int constants for named views and options, such as action bar, search and menu
 * parts, and display flags like showHome or ifRoom. Each field is final. Fields given a value
 * where they are declared are compile-time constants whose numbers are built into the code that
 * reads them. The blank ones are all assigned in the static block, so they are read at run time
 * once the class is initialized.
 */
package android.support.v7.appcompat;

public final class id
{
  /**
   * Blank final: its only assignment is in the static block. Removing or repeating that assignment
   * is a compile error.
   */
  public static final int action_bar;
  public static final int action_bar_activity_content;
  public static final int action_bar_container;
  /**
   * Has a constant initializer, so code that reads it keeps 2131427403 until that code is rebuilt.
   */
  public static final int action_bar_root = 2131427403;
  public static final int action_bar_spinner = 2131427329;
  public static final int action_bar_subtitle;
  public static final int action_bar_title;
  public static final int action_context_bar;
  public static final int action_menu_divider = 2131427330;
  public static final int action_menu_presenter;
  public static final int action_mode_bar = 2131427405;
  public static final int action_mode_bar_stub;
  public static final int action_mode_close_button;
  public static final int activity_chooser_view_content;
  /**
   * always, collapseActionView, ifRoom, never and withText hold the consecutive values 2131427366
   * to 2131427370, in name order.
   */
  public static final int always = 2131427366;
  public static final int beginning = 2131427358;
  public static final int checkbox = 2131427400;
  public static final int collapseActionView = 2131427367;
  public static final int decor_content_parent;
  public static final int default_activity_button;
  public static final int dialog = 2131427371;
  /**
   * disableHome through useLogo (and home and homeAsUp with them) take consecutive values in name
   * order, from 2131427351 for disableHome to 2131427357 for useLogo.
   */
  public static final int disableHome = 2131427351;
  public static final int dropdown = 2131427372;
  public static final int edit_query;
  public static final int end = 2131427359;
  public static final int expand_activities_button;
  public static final int expanded_menu = 2131427399;
  public static final int home = 2131427343;
  public static final int homeAsUp = 2131427352;
  public static final int icon;
  public static final int ifRoom = 2131427368;
  public static final int image;
  /**
   * listMode, normal and tabMode take 2131427348 to 2131427350 in that order.
   */
  public static final int listMode = 2131427348;
  public static final int list_item;
  public static final int middle = 2131427360;
  public static final int never = 2131427369;
  public static final int none = 2131427353;
  public static final int normal = 2131427349;
  public static final int progress_circular = 2131427344;
  public static final int progress_horizontal = 2131427345;
  public static final int radio = 2131427402;
  public static final int search_badge = 2131427412;
  public static final int search_bar = 2131427411;
  public static final int search_button = 2131427413;
  public static final int search_close_btn = 2131427418;
  public static final int search_edit_frame = 2131427414;
  public static final int search_go_btn = 2131427420;
  public static final int search_mag_icon = 2131427415;
  public static final int search_plate = 2131427416;
  public static final int search_src_text = 2131427417;
  public static final int search_voice_btn = 2131427421;
  public static final int shortcut;
  public static final int showCustom = 2131427354;
  public static final int showHome = 2131427355;
  public static final int showTitle = 2131427356;
  public static final int split_action_bar;
  public static final int submit_area = 2131427419;
  public static final int tabMode = 2131427350;
  public static final int title;
  public static final int up = 2131427347;
  public static final int useLogo = 2131427357;
  public static final int withText = 2131427370;
  public static final int wrap_content = 2131427373;
  
  /**
   * Assigns each of the twenty blank finals above once, when the class is initialized.
   */
  static
  {
    action_bar = 2131427408;
    action_bar_activity_content = 2131427328;
    action_bar_container = 2131427407;
    action_bar_subtitle = 2131427390;
    action_bar_title = 2131427389;
    action_context_bar = 2131427409;
    action_menu_presenter = 2131427331;
    action_mode_bar_stub = 2131427404;
    action_mode_close_button = 2131427391;
    activity_chooser_view_content = 2131427392;
    decor_content_parent = 2131427406;
    default_activity_button = 2131427395;
    edit_query = 2131427410;
    expand_activities_button = 2131427393;
    icon = 2131427397;
    image = 2131427394;
    list_item = 2131427396;
    shortcut = 2131427401;
    split_action_bar = 2131427346;
    title = 2131427398;
  }
}
