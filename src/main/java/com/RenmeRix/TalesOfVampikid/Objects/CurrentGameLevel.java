/*
 * Declares an empty class with no fields or methods.
 */
package com.RenmeRix.TalesOfVampikid.Objects;

public class CurrentGameLevel {

}
