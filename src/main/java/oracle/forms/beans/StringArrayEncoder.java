/*
 * Converts arrays of String, char or Character to and from one string in which elements are joined
 * by a separator and a separator inside an element is preceded by a backslash. Both directions
 * branch on the component type stored at construction, and null input or any other component type
 * gives null. fromString gathers elements in a Hashtable keyed by index, then copies them into an
 * array of the counted length.
 */
package oracle.forms.beans;

import java.util.Hashtable;

/**
 * StringArrayEncoder writes out the class with a distinct separator character
 **
 * We need to use an unicode or 8-bit character not used within the strings
 * or else quote them with <quote>\</quote>.
 */

public class StringArrayEncoder extends FormsEncoder {

  /**
   * Parsing compares it one character at a time, and the char and Character encoders use only its
   * first character, so it is expected to be a single character.
   */
  String mSeparator;
  /**
   * Holds the component type, e.g. String for String[], which every branch compares against; the
   * array type itself goes to the superclass.
   */
  Class mType;
  /**
   * Filled by loadClass on first use and reused afterwards.
   */
  static Class stringClass;
  static Class characterClass;

  public StringArrayEncoder(Class arrayType, String separator) {
    super(arrayType);
    mSeparator = separator;
    mType =arrayType.getComponentType();
  }

  public Object fromString(String str) {
    if(str!=null){
      String     tempString     = "";
      int        count          = 0;
      int        outerCount      = 0;
      String     currentString = "";
      Hashtable  stringArray = new Hashtable();
      if(mType==(stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass) ){
        // With separator ",", the input a\,b,c gives ["a,b", "c"]; a leading separator gives an
        // empty first element, a trailing one adds no empty last element, and empty input gives an
        // empty array.
        while(outerCount<str.length())
        {
              if(  (outerCount+2) <= str.length() &&
                 (str.substring(outerCount,(outerCount+2) )).equals( ( "\\"+mSeparator ) ) )
              {
                 currentString=currentString+mSeparator;
                 // An escape at the very end of the input closes the last element here, since no
                 // later character will.
                 if((outerCount+2)==str.length())
                 stringArray.put(new Integer(count++), currentString);
                 outerCount++;
              } else{
                      if( (outerCount+1)  <= str.length() &&
                ((str.substring(outerCount, (outerCount+1) ) ).equals(mSeparator) ) )
                      {
                         // An unescaped separator closes the current element; a backslash not
                         // followed by the separator is kept as an ordinary character.
                         stringArray.put(new Integer(count++), currentString);
                         if((outerCount+1)<str.length())  currentString="";
                      }
                      else{
                           // The final ordinary character closes the last element together with
                           // what was gathered before it.
                           if( (outerCount+1)==str.length() ) stringArray.put(new Integer(count++),
                                     (currentString+str.substring(outerCount, (outerCount+1))) );
                           else currentString=currentString+str.substring(outerCount, (outerCount+1));
                      }
              }
              outerCount++;
        }
        String[] temp= new String[count];
        for(int i=0; i<count; i++) {
          temp[i]=(String) stringArray.get(new Integer(i));
        }
        return temp;
      }//end of String[]
      else  if(mType==char.class){
         while(outerCount!=str.length())
         {
           if( (outerCount+2)<=str.length() &&
            str.substring(outerCount,(outerCount+2)).equals( ( "\\"+mSeparator ) ) )
           {
                // An escaped separator becomes an element of its own, while plain separators only
                // divide elements, so with "," the input a,\,,b gives ['a', ',', 'b'].
                currentString=mSeparator;
                stringArray.put(new Integer(count++), new Character(currentString.toCharArray()[0]));
                outerCount++;
           }
           else if(  (outerCount+1) <= str.length() &&
              (str.substring(outerCount, (outerCount+1)) ).equals(mSeparator)  )
             {
               // separators between elements are skipped
             }
             else{
                 currentString=str.substring(outerCount, (outerCount+1));
                 stringArray.put(new Integer(count++), new Character(currentString.toCharArray()[0]));
                 currentString="";
             }
           outerCount++;
         } //end of while loop
         char[] temp=new char[count];
        for(int i=0; i<count; i++) {
          temp[i]= ((Character)stringArray.get(new Integer(i) )).charValue();
        }
        return temp;
      }//end of char[]
      else  if(mType==(characterClass==null?(characterClass=loadClass("java.lang.Character")):characterClass) ){
        // Same scan as the char branch, but elements stay boxed as Character.
        while(outerCount!=str.length())
        {
           if( (outerCount+2)<=str.length() &&
            str.substring(outerCount,(outerCount+2)).equals( ( "\\"+mSeparator ) ) )
           {
                currentString=mSeparator;
                stringArray.put(new Integer(count++), new Character(currentString.toCharArray()[0]));
                outerCount++;
           }
           else if(  (outerCount+1) <= str.length() &&
              (str.substring(outerCount, (outerCount+1)) ).equals(mSeparator)  )
             {
               // separators between elements are skipped
             }
             else{
                 currentString=str.substring(outerCount, (outerCount+1));
                 stringArray.put(new Integer(count++), new Character(currentString.toCharArray()[0]));
                 currentString="";
             }
           outerCount++;
         } // end of while loop
         Character[] temp= new Character[count];
        for(int i=0; i<count; i++) {
           temp[i]= (Character) stringArray.get(new Integer(i));
        }
        return temp;
      } //end of Character[]
    } //endof if
    return null;
  }
  public String toString(Object obj) {
    String tempString ="";

    if(obj != null) {
    if(mType==(stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass) ){
        String      currentString   = "";
        String[] original= (String[]) obj;
        for(int i=0; i<original.length; i++){
             currentString=original[i];
             // Only elements containing the separator are rebuilt character by character, with a
             // backslash before each separator, e.g. ["a,b", "c"] becomes a\,b,c.
             if( currentString.indexOf(mSeparator) != -1 ){
                 for(int j=0; j<currentString.length(); j++){
                     if(currentString.substring(j, j+1).equals( mSeparator ) )
                        tempString = tempString + "\\"+currentString.substring(j, (j+1));
                     else  tempString = tempString + currentString.substring(j, (j+1));
                 }
             } else tempString=tempString+currentString;
             // The separator goes between elements only, none after the last, so an empty array
             // gives an empty string.
             if(i!=( original.length-1))tempString=tempString+mSeparator;
        }
        return tempString;
    }
    else  if(mType==char.class){
        char[] original= (char[]) obj;
        for(int i=0; i<original.length; i++){
             // A char equal to the separator's first character is escaped; joining then follows
             // the String branch.
             if(original[i]==mSeparator.toCharArray()[0]) tempString= tempString + "\\"+mSeparator;
             else tempString=tempString+original[i];
             if(i!=( original.length-1))tempString=tempString+mSeparator;
        }
        return tempString;
    }
    else  if(mType==(characterClass==null?(characterClass=loadClass("java.lang.Character")):characterClass)){

        Character[] original= (Character[]) obj;
        for(int i=0; i<original.length; i++){
             if( original[i].equals( new Character(mSeparator.toCharArray()[0]) ) )  tempString= tempString + "\\"+mSeparator;
             else tempString=tempString+original[i];
             if(i!=( original.length-1)) tempString=tempString+mSeparator;
        }
        return tempString;
    }
    }//endof if
    // Reached for a null argument or a component type that no branch handles.
    return null;
  } // endof toString()
  static Class loadClass(String name) {
    Class c = null;
    try {
      c = Class.forName(name);
    } catch (ClassNotFoundException ex) {
      // A missing class is rethrown as an unchecked NoClassDefFoundError, so callers need no
      // throws clause.
      throw new NoClassDefFoundError(ex.getMessage());
    }
    return c;
  }
}
