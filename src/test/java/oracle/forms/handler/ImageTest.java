/*
 * One session of the image script is started before both tests and its frame is disposed after
 * them, so the two tests read the same form.
 */
package oracle.forms.handler;

import oracle.forms.engine.FormsSession;
import oracle.forms.properties.ID;
import oracle.forms.ui.VImage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class ImageTest
{
  private static FormsSession s;

  @BeforeClass
  public static void start() throws Exception
  {
    s = new FormsSession(FormsSession.script("image"));
  }

  @AfterClass
  public static void stop()
  {
    s.frame().dispose();
  }

  @Test
  public void getAnswersVisibleAreaAndSelection() throws Exception
  {
    s.expect("handler 40 class 15\n  155 = rect(0,0,200,120)\n  388 = rect(5,6,30,40)");
  }

  @Test
  public void missingImageFileShowsBadImageAndIsLogged() throws Exception
  {
    FormsSession.expectOutput("Unable to load image nosuch.gif for Image Item.");
    // The item whose image file is missing is picked out by its width of 60. Its VALUE property is
    // still expected to be non-null after the load failed.
    VImage missing = s.find(VImage.class, v -> v.getWidth() == 60);
    assertNotNull(missing.getProperty(ID.VALUE));
  }
}
