package com.fenmevik.component.newstwo.mvp.specialstylepage;

/**
 * Special-style page rows (issue 8 fills it); the town page only declares a field of it.
 */
public class SpecialNewsAdapter {
}
