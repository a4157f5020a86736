package welbeno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.AdditionalMatchers.aryEq;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

class ControlOneServoMotorTest extends GemockterPort
{
  @Test
  void movingTheSliderSendsTheAngleOnceAndShowsIt()
  {
    ControlOneServoMotor fenster = new ControlOneServoMotor();
    fenster.sli.setValue(120);
    assertEquals("120°", fenster.lblValue.getText());
    verify(mySerialPort).writeBytes(aryEq("120".getBytes()), eq(3));
  }
}
