package oracle.forms.engine;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.Properties;

import oracle.forms.test.Test;

/** 
* Registry holds settings loaded from a file in Properties format. 
*  
*/ 
public class Registry implements Test{

  /**
  * The registry entries
  */ 
  private Properties mRegistry = new Properties(); 
  
  private String mApplication = "default";
   
/**
* default class constructor
* @param application the application name which is used to search in the registry. 
*        Application entries are stored as <application>.<section>.<property>.
*        When an entry is looked up, the application is checked first,
*        then the default. 
*/
   public Registry(String application){
     // A null application falls back to the "default" prefix.
     mApplication = application==null?SYSPREFS:application;
   }
 
/**
* Invoked to load information from the registry. The registry content is expected 
* to be in the Properties conforming format. 
* 
* @param propertiesfile URL of registry file to load.
*/
     
   public void loadRegistry(URL propertiesfile) throws IOException{
    BufferedInputStream bis_reg = new BufferedInputStream( propertiesfile.openStream() );
    // Properties.load adds to the existing entries, so a key loaded again takes the later file's
    // value.
    mRegistry.load(bis_reg);
  }

/**  
  * adds an entry to the registry. An existing entry is left unchanged.
  * @param section specifies the section of the entry
  * @param key specifies the key of the entry
  * @param value specifies the value of the entry. 
  */
   public void addEntry(String section,String key,String value){
     //This value contains the section and key information, (separated by a point)
     String newkey = section + "." + key;

     // If the key existed, its previous value is put back, so the first value wins and this only
     // adds absent keys. Keys are stored as section.key without an application prefix.
     Object o = mRegistry.put(newkey,value);
     if (o !=null)
       mRegistry.put(newkey,o);
    }

/**  
* updates the value of an existing entry. Entries which do not exist are not added.
* @param section specifies the section of the entry
* @param key specifies the key of the entry
* @param value specifies the new value. 
*/
   public void updateEntry(String section, String key, String value){
     //This value contains the section and key information, (separated by a point)
     String newkey = section + "." + key;

     // put returns null only for a key that was absent; removing it then keeps this to existing
     // keys only.
     if (mRegistry.put(newkey,value)==null)
     {
       //The key was not in the registry before
       mRegistry.remove(newkey);
     }
   }

/** Returns the contents of registry key specified by the section 
* and key parameters
* First, it looks in the application part of the registry, if this part
* does not contain the specified registry value, another attempt is made
* to retrieve it from the 'default' application part 
*
* @param section the name of the section to load 
* @param key the name of the entry which is to be loaded 
*
* @return The contents of the requested registry entry, or null if it is not found. 
*/  
    
   public String getEntry(String section,String key){
     String result=null;
     //This value contains the section and key information, (separated by a point)
     if (section.equals(CLASS_BYID) ||
         section.equals(APP_UI_PREFS))
     {
       result =  mRegistry.getProperty(section + "." + key);
     }
     else
     {
       result =  mRegistry.getProperty(mApplication + "." + section + "." + key);
       if (result ==  null)
         result =  mRegistry.getProperty(SYSPREFS + "." + section + "." + key);
     }
     return result;
   }

/**
* Checks whether the specified section name is acceptable.
* 
* @param sectionName the name to be tested for
* @return always true
*/
  
  private boolean validateSectionName(String sectionName){
    return true;
  }
/**
* Checks whether the specified entry name is acceptable.
* 
* @param entryName the name of the entry to be tested
* 
* @return always true
*/
  private boolean validateEntryName(String entryName)
  {
    return true;
  }
  
  public void listProperties(PrintStream pstr, String pattern){
  }
  
  public static final String        CLASS_BYID      = "oracle.classById";
  public static final String        SYSPREFS        = "default";
  public static final String        FONT_SYSPREFS   = "fontMap";
  public static final String        APP_UI_PREFS    = "app.ui";
    
}
