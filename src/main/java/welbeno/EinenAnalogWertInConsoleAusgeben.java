/*
 * Reads text from the first serial port without end and prints each value framed between '@' and
 * '#'. verbindung_herstellen sets the port to 9600 baud 8N1 with semi-blocking reads, opens it,
 * and then loops over 100-byte reads. The constructor returns only if an exception ends the loop.
 */
package welbeno;

import com.fazecast.jSerialComm.SerialPort;

public class EinenAnalogWertInConsoleAusgeben
{
  SerialPort mySerialPort;
  String empfangenerString = "";

  public EinenAnalogWertInConsoleAusgeben()
  {
    verbindung_herstellen();
  }

  public void verbindung_herstellen()
  {
    // get the eventually available serial COM ports
    SerialPort[] availablePorts = SerialPort.getCommPorts();
    mySerialPort = availablePorts[0];

    int BaudRate = 9600;
    int DataBits = 8;
    int StopBits = SerialPort.ONE_STOP_BIT;
    int Parity   = SerialPort.NO_PARITY;

    mySerialPort.setComPortParameters(BaudRate, DataBits, StopBits, Parity);
    // With a semi-blocking read and 1000 ms, readBytes returns once some bytes arrive, or after
    // one second with none.
    mySerialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 1000, 0);
    mySerialPort.openPort();
    try {Thread.sleep(2000);} catch (InterruptedException e) {e.printStackTrace();}
    if (mySerialPort.isOpen()) {
      System.out.println(mySerialPort + " is open");
    } else {
      System.out.println("Port not open");
    }

    try{
      while(true)
      {
        // Each pass gets a fresh zeroed buffer, so a short read leaves the unused bytes zero,
        // never old data.
        byte[] readBuffer = new byte[100];
        mySerialPort.readBytes(readBuffer, readBuffer.length);
        String empfangenerString = new String(readBuffer, "UTF-8");

        // gibt es in der gelesenen Bytefolge das Zeichen @ und #
        if ( (empfangenerString.indexOf("@") > -1) &&
              ( empfangenerString.indexOf("#") > -1) &&
               ( empfangenerString.indexOf("#") > empfangenerString.indexOf("@")))
        {
          empfangenerString = empfangenerString.replaceAll("null", "");
          empfangenerString = empfangenerString.replaceAll("\n", "");
          empfangenerString = empfangenerString.replaceAll("\r", "");
          // For example, "@512#" with its line breaks stripped yields "512", the text between @
          // and #, also when leftover bytes stand before the @.
          empfangenerString = empfangenerString.substring(empfangenerString.indexOf("@") + 1, empfangenerString.indexOf("#"));
          System.out.println(empfangenerString);
        }
    }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void main(String[] args) {
    new EinenAnalogWertInConsoleAusgeben();
  }
}
