/*
 * Checks that the servo window sends each slider angle once to the mocked board port, as decimal
 * text ended by a newline, and shows the last angle with a degree sign.
 */
package welbeno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.AdditionalMatchers.aryEq;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

class ControlOneServoMotorTest extends GemockterPort
{
  @Test
  void movingTheSliderSendsEachAngleOnceEndedByANewlineAndShowsIt()
  {
    ControlOneServoMotor fenster = new ControlOneServoMotor();
    fenster.sli.setValue(120);
    fenster.sli.setValue(121);
    assertEquals("121°", fenster.lblValue.getText());
    // The count 4 is the length of "120\n": three digits plus the newline.
    verify(mySerialPort).writeBytes(aryEq("120\n".getBytes()), eq(4));
    verify(mySerialPort).writeBytes(aryEq("121\n".getBytes()), eq(4));
  }
}
