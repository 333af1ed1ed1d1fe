/*
 * Holds one SubjectDeviceDirections instance, built once at class initialisation.
 */
package cz.talsator.clones.ui.subjects;

public abstract class SubjectsCompanionHolder {
   public static final SubjectDeviceDirections Companion = new SubjectDeviceDirections(null);
}
