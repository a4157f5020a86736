/*
 * Checks the PWM window: setting each listed PWM pin's slider to 200 shows 200 in that pin's label
 * and writes the pin and value as two bytes. Two clicks on the sketch button still open only one
 * sketch window, and the button is hidden.
 */
package welbeno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.mockito.AdditionalMatchers.aryEq;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

class ControlThePWMPinsTest extends GemockterPort
{
  @Test
  void movingASliderShowsAndSendsItsValue()
  {
    ControlThePWMPins fenster = new ControlThePWMPins();
    for (int pin : fenster.pwmOutput) {
      fenster.sli[pin].setValue(200);
      assertEquals("200", fenster.lblValue[pin].getText());
      // (byte) 200 is -56 as a Java byte, so the check compares the low eight bits of 200.
      verify(mySerialPort).writeBytes(aryEq(new byte[] {(byte) pin, (byte) 200}), eq(2));
    }
  }

  @Test
  void sketchButtonOpensTheSketchOnceAndShrinksTheWindow()
  {
    ControlThePWMPins fenster = new ControlThePWMPins();
    fenster.btnSketch.doClick();
    fenster.btnSketch.doClick();
    assertEquals(1, sketchFenster());
    assertFalse(fenster.btnSketch.isVisible());
    assertEquals(540, fenster.getHeight());
  }
}
