/*
 * Holds public int constants, one per named text string. The values run from 2131623936 to
 * 2131623951 in declaration order, with the blank finals filled in by the static block.
 */
package android.support.v7.appcompat;

public final class string
{
  public static final int abc_action_bar_home_description = 2131623936;
  public static final int abc_action_bar_home_description_format = 2131623937;
  public static final int abc_action_bar_home_subtitle_description_format = 2131623938;
  /**
   * Blank final: it gets 2131623939 in the static block and is read at run time.
   */
  public static final int abc_action_bar_up_description;
  public static final int abc_action_menu_overflow_description = 2131623940;
  public static final int abc_action_mode_done = 2131623941;
  public static final int abc_activity_chooser_view_see_all;
  public static final int abc_activitychooserview_choose_application;
  public static final int abc_searchview_description_clear = 2131623944;
  public static final int abc_searchview_description_query = 2131623945;
  public static final int abc_searchview_description_search = 2131623946;
  public static final int abc_searchview_description_submit = 2131623947;
  public static final int abc_searchview_description_voice = 2131623948;
  public static final int abc_shareactionprovider_share_with;
  public static final int abc_shareactionprovider_share_with_application;
  public static final int abc_toolbar_collapse_description = 2131623951;
  
  /**
   * Assigns every blank final above once, when the class is initialized.
   */
  static
  {
    abc_action_bar_up_description = 2131623939;
    abc_activity_chooser_view_see_all = 2131623942;
    abc_activitychooserview_choose_application = 2131623943;
    abc_shareactionprovider_share_with = 2131623949;
    abc_shareactionprovider_share_with_application = 2131623950;
  }
}
