/*
 * Holds public int constants, one per named layout. Except for the last field, the values run
 * without a gap from 2130903040 to 2130903062 in declaration order. Some are set where they are
 * declared and others in the static block, which mixes into that single run.
 */
package android.support.v7.appcompat;

public final class layout
{
  /**
   * Blank final whose value, 2130903040, is assigned in the static block. Readers fetch it at run
   * time.
   */
  public static final int abc_action_bar_title_item;
  public static final int abc_action_bar_up_container = 2130903041;
  public static final int abc_action_bar_view_list_nav_layout = 2130903042;
  public static final int abc_action_menu_item_layout;
  public static final int abc_action_menu_layout;
  public static final int abc_action_mode_bar = 2130903045;
  public static final int abc_action_mode_close_item_material;
  public static final int abc_activity_chooser_view;
  public static final int abc_activity_chooser_view_include = 2130903048;
  public static final int abc_activity_chooser_view_list_item;
  public static final int abc_expanded_menu_layout;
  public static final int abc_list_menu_item_checkbox;
  public static final int abc_list_menu_item_icon;
  public static final int abc_list_menu_item_layout;
  public static final int abc_list_menu_item_radio;
  public static final int abc_popup_menu_item_layout;
  public static final int abc_screen_content_include = 2130903056;
  public static final int abc_screen_simple;
  public static final int abc_screen_simple_overlay_action_mode;
  public static final int abc_screen_toolbar;
  public static final int abc_search_dropdown_item_icons_2line = 2130903060;
  public static final int abc_search_view = 2130903061;
  public static final int abc_simple_dropdown_hint = 2130903062;
  /**
   * Lies well outside the run that the other fields share.
   */
  public static final int support_simple_spinner_dropdown_item = 2130903094;
  
  /**
   * Runs once at class initialization and fills the gaps left by the blank finals.
   */
  static
  {
    abc_action_bar_title_item = 2130903040;
    abc_action_menu_item_layout = 2130903043;
    abc_action_menu_layout = 2130903044;
    abc_action_mode_close_item_material = 2130903046;
    abc_activity_chooser_view = 2130903047;
    abc_activity_chooser_view_list_item = 2130903049;
    abc_expanded_menu_layout = 2130903050;
    abc_list_menu_item_checkbox = 2130903051;
    abc_list_menu_item_icon = 2130903052;
    abc_list_menu_item_layout = 2130903053;
    abc_list_menu_item_radio = 2130903054;
    abc_popup_menu_item_layout = 2130903055;
    abc_screen_simple = 2130903057;
    abc_screen_simple_overlay_action_mode = 2130903058;
    abc_screen_toolbar = 2130903059;
  }
}
