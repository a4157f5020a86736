/*
 * Checks the digital-output window against the mocked port. Ticking and then unticking a pin's
 * check box writes two bytes, the pin number and then level 1 or 0. Clicking the sketch button
 * twice still leaves one sketch window shown, with the button hidden.
 */
package welbeno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.mockito.AdditionalMatchers.aryEq;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;

import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

class ControlTheDigitalOutPinsTest extends GemockterPort
{
  @Test
  void tickingAndUntickingAPinSendsItsLevel()
  {
    ControlTheDigitalOutPins fenster = new ControlTheDigitalOutPins();
    InOrder board = inOrder(mySerialPort);
    for (int pin : new int[] {2, 13, 19}) {
      fenster.cb[pin].doClick();
      fenster.cb[pin].doClick();
      // The single InOrder spans the whole loop, so the writes must also come pin after pin, 2
      // before 13 before 19.
      board.verify(mySerialPort).writeBytes(aryEq(new byte[] {(byte) pin, 1}), eq(2));
      board.verify(mySerialPort).writeBytes(aryEq(new byte[] {(byte) pin, 0}), eq(2));
    }
  }

  @Test
  void sketchButtonOpensTheSketchOnceAndShrinksTheWindow()
  {
    ControlTheDigitalOutPins fenster = new ControlTheDigitalOutPins();
    fenster.btnSketch.doClick();
    fenster.btnSketch.doClick();
    assertEquals(1, sketchFenster());
    assertFalse(fenster.btnSketch.isVisible());
    assertEquals(530, fenster.getHeight());
  }
}
