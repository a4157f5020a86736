/*
 * Feeds the console reader one frame per serial read and checks that it prints the port's open
 * message, then the number between @ and # of each frame, one per line. The second read starts
 * with leftover bytes before its frame. The fourth read throws, and the test expects the
 * constructor to return after that.
 */
package welbeno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.when;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class EinenAnalogWertInConsoleAusgebenTest extends GemockterPort
{
  @Test
  void printsTheValueOfEachFrameOneALineAlsoAfterLeftoverBytes()
  {
    String[] frames = {"@512#\r\n", "23\r\n@300#\r\n", "@1023#\r\n"};
    // This is a one-element array so the answer lambda can count the reads it has served.
    int[] gelesen = {0};
    when(mySerialPort.readBytes(any(byte[].class), anyInt())).thenAnswer(call -> {
      if (gelesen[0] == frames.length) {
        throw new IllegalStateException("board unplugged");
      }
      byte[] frame = frames[gelesen[0]++].getBytes();
      System.arraycopy(frame, 0, call.getArgument(0), 0, frame.length);
      return frame.length;
    });
    PrintStream console = System.out;
    ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();
    System.setOut(new PrintStream(ausgabe, true));
    try {
      new EinenAnalogWertInConsoleAusgeben();
    } finally {
      System.setOut(console);
    }
    // Dropping \r lets the expected text match whatever line ending println uses.
    assertEquals(mySerialPort + " is open\n512\n300\n1023\n", ausgabe.toString().replace("\r", ""));
  }
}
