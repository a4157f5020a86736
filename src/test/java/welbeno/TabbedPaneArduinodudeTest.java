/*
 * Drives the tabbed main window against the mocked port. The connect helper types a port name into
 * the connection tab and clicks its buttons. The tests check which name is opened and that pin
 * 13's check box writes its level. The dialog timer keeps shown message dialogs from holding up
 * these clicks.
 */
package welbeno;

import static org.mockito.AdditionalMatchers.aryEq;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;

import com.fazecast.jSerialComm.SerialPort;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

class TabbedPaneArduinodudeTest extends GemockterPort
{
  TabbedPaneArduinodude fenster;
  /** Closes the message dialogs ("klick", "senden 1", "senden 0") as a user would. */
  Timer dialogeSchliessen = new Timer(100, e -> {
    for (Window w : Window.getWindows()) {
      if (w instanceof JDialog && w.isShowing()) {
        w.dispose();
      }
    }
  });

  @BeforeEach
  void fensterOeffnen()
  {
    // getCommPort is stubbed for any name, so both the typed name and the fallback return the same
    // mock.
    serialPort.when(() -> SerialPort.getCommPort(anyString())).thenReturn(mySerialPort);
    dialogeSchliessen.start();
    fenster = new TabbedPaneArduinodude();
  }

  @AfterEach
  void dialogeNichtMehrSchliessen()
  {
    dialogeSchliessen.stop();
  }

  void connect(String macLinux)
  {
    fenster.cp.txt.setText(macLinux);
    for (Component c : fenster.cp.getComponents()) {
      if (c instanceof JButton) {
        ((JButton) c).doClick();
      }
    }
  }

  @Test
  void connectOpensTheNamedPortOrElseTheComPort()
  {
    connect("/dev/ttyACM0");
    // An empty name makes the window use COM1, as the checks below expect.
    connect("");
    // InOrder over the static class and the mock checks that each getCommPort call comes before
    // its openPort.
    InOrder verbindung = inOrder(SerialPort.class, mySerialPort);
    verbindung.verify(serialPort, () -> SerialPort.getCommPort("/dev/ttyACM0"));
    verbindung.verify(mySerialPort).openPort();
    verbindung.verify(serialPort, () -> SerialPort.getCommPort("COM1"));
    verbindung.verify(mySerialPort).openPort();
  }

  @Test
  void tickingAndUntickingPin13SendsItsLevel()
  {
    connect("/dev/ttyACM0");
    fenster.dop.cb[13].doClick();
    fenster.dop.cb[13].doClick();
    InOrder board = inOrder(mySerialPort);
    board.verify(mySerialPort).writeBytes(aryEq(new byte[] {13, 1}), eq(2));
    board.verify(mySerialPort).writeBytes(aryEq(new byte[] {13, 0}), eq(2));
  }
}
