// A small stand-in for MPAndroidChart, which no registry here serves, with only the members this app calls.
package com.github.mikephil.charting.components;

/** Not drawn by the stand-in. */
public class Legend extends ComponentBase {
}
