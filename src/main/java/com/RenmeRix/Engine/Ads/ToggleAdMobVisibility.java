/*
 * Declares an empty public class with no fields or methods.
 */
package com.RenmeRix.Engine.Ads;

public class ToggleAdMobVisibility {
}
