/*
 * Holds one SubjectsFragmentDirections instance, built once at class initialisation.
 */
package cz.talsator.clones.ui.subjects;

public abstract class DevicesCompanionHolder {
   public static final SubjectsFragmentDirections Companion = new SubjectsFragmentDirections(null);
}
