#!/usr/bin/env python3
"""Stand-in for the Arduino board: it is not the board, only a pseudo-terminal that does what the
sketch each program shows does. Linked at /dev/ttyACM0, the name an Arduino Uno gets on Linux.

  python3 stubs/arduino.py MODE [VALUE ...] -- COMMAND ...

  digital  reads byte pairs (pin, level) and prints digitalWrite(pin, level)
  pwm      reads byte pairs (pin, value) and prints analogWrite(pin, value)
  servo    reads an angle's decimal digits, ended by \\n, and prints servo.write(angle)
  analog   sends @VALUE#\\r\\n for each VALUE given, in turn and over again, a few per second

COMMAND runs (as root) in a private mount namespace with an empty /sys/class/tty, so that jSerialComm
lists the /dev/ttyACM0 link first and alone, never the machine's own console /dev/ttyS0.
"""
import itertools, os, select, signal, subprocess, sys, time, tty

LINK = "/dev/ttyACM0"
PAUSE = 0.05  # seconds between two looks at the port


def main():
    args = sys.argv[1:]
    if "--" not in args or args[0] not in ("digital", "pwm", "servo", "analog"):
        sys.exit(__doc__)
    mode, values, command = args[0], args[1:args.index("--")], args[args.index("--") + 1:]
    master, slave = os.openpty()
    tty.setraw(slave)
    if os.path.lexists(LINK):
        os.remove(LINK)
    os.symlink(os.ttyname(slave), LINK)
    os.close(slave)  # the master reads HUP until the program opens the port, as a board resets
    signal.signal(signal.SIGTERM, signal.default_int_handler)
    program = subprocess.Popen(["unshare", "-m", "sh", "-c",
                                'mount -t tmpfs none /sys/class/tty && exec "$@"', "sh"] + command)
    frames = itertools.cycle(("@%s#\r\n" % v).encode() for v in values)
    poller = select.poll()
    poller.register(master, select.POLLIN)
    received, next_frame = b"", 0
    try:
        while program.poll() is None:
            events = dict(poller.poll(PAUSE * 1000)).get(master, 0)
            if events & select.POLLHUP:  # no program has the port open
                received = b""
                time.sleep(0.1)
                continue
            if events & select.POLLIN:
                received += os.read(master, 64)
            while mode == "servo" and b"\n" in received:
                winkel, received = received.split(b"\n", 1)
                print("servo.write(%d)" % int(winkel), flush=True)
            while mode in ("digital", "pwm") and len(received) >= 2:
                call = "digitalWrite" if mode == "digital" else "analogWrite"
                print("%s(%d, %d)" % (call, received[0], received[1]), flush=True)
                received = received[2:]
            if mode == "analog" and values and time.time() >= next_frame:
                os.write(master, next(frames))
                next_frame = time.time() + 0.3
    except KeyboardInterrupt:
        program.terminate()
        program.wait()
    finally:
        os.remove(LINK)
    sys.exit(program.returncode)


if __name__ == "__main__":
    main()
