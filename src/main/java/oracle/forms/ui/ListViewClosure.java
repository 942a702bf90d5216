/*
 * Declares an empty package-private class with no fields or methods.
 */
package oracle.forms.ui;

class ListViewClosure
{
}
