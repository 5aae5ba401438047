/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.RenmeRix.Engine.Templates;

public class SamplesClass
{
}
