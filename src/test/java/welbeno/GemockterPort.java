/*
 * Base for the window tests. Before each test it mocks the static SerialPort methods, and after
 * each test it ends that mock and disposes every frame, so sketch windows from one test are not
 * counted in the next.
 */
package welbeno;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import com.fazecast.jSerialComm.SerialPort;

import java.awt.Frame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.mockito.MockedStatic;

/** The board's port for the tests: SerialPort.getCommPorts() lists this one mock, already open. */
abstract class GemockterPort
{
  SerialPort mySerialPort = mock(SerialPort.class);
  MockedStatic<SerialPort> serialPort;

  @BeforeEach
  void portEinstecken()
  {
    // A static mock must be closed before the same thread can mock SerialPort again, which
    // portAbziehen does.
    serialPort = mockStatic(SerialPort.class);
    serialPort.when(SerialPort::getCommPorts).thenReturn(new SerialPort[] {mySerialPort});
    when(mySerialPort.isOpen()).thenReturn(true);
  }

  @AfterEach
  void portAbziehen()
  {
    serialPort.close();
    for (Frame frame : Frame.getFrames()) {
      frame.dispose();
    }
  }

  /** The sketch windows that are shown now. */
  static long sketchFenster()
  {
    return java.util.Arrays.stream(Frame.getFrames())
        .filter(f -> f.isVisible() && "Arduino-Sketch".equals(f.getTitle())).count();
  }
}
