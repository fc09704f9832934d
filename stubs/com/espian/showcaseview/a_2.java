/*
 * Stand-in for ShowcaseView.ConfigOptions (espian ShowcaseView library, not served here): the
 * options handed to the b_2 constructor; the project sets none.
 */
package com.espian.showcaseview;

/**
 * Empty in this stub, unlike the library's ConfigOptions, which holds fields.
 */
public class a_2 {
}
