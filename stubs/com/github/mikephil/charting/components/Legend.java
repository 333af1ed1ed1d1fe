// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which no registry here serves: only the
// members the app calls, written from its callers.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
