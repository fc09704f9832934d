/*
 * Holds public int constants, one per named color, that other code reads through the class name.
 * Most names come in dark and light pairs with different values. Every field is final: most are
 * fixed by a constant initializer where they are declared, while abc_input_method_navigation_guard
 * is declared without a value and set in the static block. That split decides whether a reader
 * gets the number built in or reads it at run time.
 */
package android.support.v7.appcompat;

/**
 * Final, and it has only static members, so every field is used as color.NAME.
 */
public final class color
{
  /**
   * A constant initializer makes this a compile-time constant: code that reads it gets 2131296367
   * built in, and must be rebuilt to pick up a changed value.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131296367;
  public static final int abc_background_cache_hint_selector_material_light = 2131296368;
  /**
   * This blank final must be assigned exactly once, in the static block below; leaving out or
   * repeating that assignment is a compile error. It is not a constant variable, so readers fetch
   * it at run time, and the first such read triggers class initialization.
   */
  public static final int abc_input_method_navigation_guard;
  public static final int abc_primary_text_disable_only_material_dark = 2131296369;
  public static final int abc_primary_text_disable_only_material_light = 2131296370;
  public static final int abc_primary_text_material_dark = 2131296371;
  public static final int abc_primary_text_material_light = 2131296372;
  public static final int abc_search_url_text = 2131296373;
  /**
   * Values do not follow name order: these three take the numbers just after
   * abc_input_method_navigation_guard, while the names above them use higher numbers.
   */
  public static final int abc_search_url_text_normal = 2131296257;
  public static final int abc_search_url_text_pressed = 2131296258;
  public static final int abc_search_url_text_selected = 2131296259;
  public static final int abc_secondary_text_material_dark = 2131296374;
  public static final int abc_secondary_text_material_light = 2131296375;
  public static final int accent_material_dark = 2131296260;
  public static final int accent_material_light = 2131296261;
  public static final int background_floating_material_dark = 2131296263;
  public static final int background_floating_material_light = 2131296264;
  public static final int background_material_dark = 2131296266;
  public static final int background_material_light = 2131296267;
  public static final int bright_foreground_disabled_material_dark = 2131296273;
  public static final int bright_foreground_disabled_material_light = 2131296274;
  public static final int bright_foreground_inverse_material_dark = 2131296275;
  public static final int bright_foreground_inverse_material_light = 2131296276;
  public static final int bright_foreground_material_dark = 2131296277;
  public static final int bright_foreground_material_light = 2131296278;
  public static final int button_material_dark = 2131296279;
  public static final int button_material_light = 2131296280;
  public static final int dim_foreground_disabled_material_dark = 2131296303;
  public static final int dim_foreground_disabled_material_light = 2131296304;
  public static final int dim_foreground_material_dark = 2131296305;
  public static final int dim_foreground_material_light = 2131296306;
  public static final int highlighted_text_material_dark = 2131296317;
  public static final int highlighted_text_material_light = 2131296318;
  public static final int hint_foreground_material_dark = 2131296319;
  public static final int hint_foreground_material_light = 2131296320;
  public static final int link_text_material_dark = 2131296321;
  public static final int link_text_material_light = 2131296322;
  /**
   * Unlike the pairs around them, these five names have no dark or light variant.
   */
  public static final int material_blue_grey_800 = 2131296323;
  public static final int material_blue_grey_900 = 2131296324;
  public static final int material_blue_grey_950 = 2131296325;
  public static final int material_deep_teal_200 = 2131296326;
  public static final int material_deep_teal_500 = 2131296327;
  public static final int primary_dark_material_dark = 2131296330;
  public static final int primary_dark_material_light = 2131296331;
  public static final int primary_material_dark = 2131296332;
  public static final int primary_material_light = 2131296333;
  public static final int primary_text_default_material_dark = 2131296334;
  public static final int primary_text_default_material_light = 2131296335;
  public static final int primary_text_disabled_material_dark = 2131296336;
  public static final int primary_text_disabled_material_light = 2131296337;
  public static final int ripple_material_dark = 2131296342;
  public static final int ripple_material_light = 2131296343;
  public static final int secondary_text_default_material_dark = 2131296344;
  public static final int secondary_text_default_material_light = 2131296345;
  public static final int secondary_text_disabled_material_dark = 2131296346;
  public static final int secondary_text_disabled_material_light = 2131296347;
  public static final int switch_thumb_normal_material_dark = 2131296350;
  public static final int switch_thumb_normal_material_light = 2131296351;
  
  /**
   * Runs once, when the class is first initialized, and is the only place the blank final above
   * gets its value.
   */
  static
  {
    abc_input_method_navigation_guard = 2131296256;
  }
}
