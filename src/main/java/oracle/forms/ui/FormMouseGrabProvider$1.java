/*
 * Declares an empty package-private class with no members.
 */
package oracle.forms.ui;

class FormMouseGrabProvider$1
  {
  }
