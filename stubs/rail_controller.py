#!/usr/bin/env python3
"""Stand-in for the rail's stepper controller, a device these machines lack; not the real firmware.

Opens a pseudo-terminal, links its port at the path given on the command line and answers the
program's wire format, ASCII lines ending in a newline:
    MOVE <steps> | STEP <steps> | POS | OUT <n> <0|1> | STOP   ->   <COMMAND> <OK|ERR> <value>
The rail moves at once. Every command but POS is printed. Lines typed on standard input:
    jog <steps>     moves the rail by hand, e.g. "jog 1000" or "jog -500"
    anything else   is sent to the program as it is (to try an ERR answer or a garbled line)
Usage: python3 stubs/rail_controller.py /tmp/ttyRail
"""
import os
import pty
import select
import sys
import tty


def answer(line, rail):
    words = line.split()
    command = words[0] if words else ""
    try:
        if command == "MOVE" and len(words) == 2:
            rail["position"] = int(words[1])
        elif command == "STEP" and len(words) == 2:
            rail["position"] += int(words[1])
        elif command == "OUT" and len(words) == 3 and words[2] in ("0", "1"):
            rail["outputs"][int(words[1])] = int(words[2])
            return "OUT OK " + words[2]
        elif command not in ("POS", "STOP") or len(words) != 1:
            raise ValueError(line)
    except ValueError:
        return command + " ERR 0"
    return "%s OK %d" % (command, rail["position"])


def main():
    link = sys.argv[1]
    master, slave = pty.openpty()
    tty.setraw(slave)  # the slave stays open here, so reading the master never fails while no one uses it
    if os.path.lexists(link):
        os.remove(link)
    os.symlink(os.ttyname(slave), link)
    print("rail controller stand-in on " + link, flush=True)
    rail, keyboard = {"position": 0, "outputs": {}}, sys.stdin.fileno()
    received = {master: b"", keyboard: b""}
    try:
        while True:
            for ready in select.select(list(received), [], [])[0]:
                data = os.read(ready, 1024)
                if not data:  # standard input is closed
                    del received[ready]
                    continue
                received[ready] += data
                while b"\n" in received[ready]:
                    line, received[ready] = received[ready].split(b"\n", 1)
                    line = line.decode("ascii", "replace").strip()
                    words = line.split()
                    if ready == master:
                        if line != "POS":
                            print(line, flush=True)
                        os.write(master, (answer(line, rail) + "\n").encode("ascii"))
                    elif len(words) == 2 and words[0] == "jog" and words[1].lstrip("-").isdigit():
                        rail["position"] += int(words[1])
                        print("jog to %d" % rail["position"], flush=True)
                    elif words:
                        os.write(master, line.encode("ascii", "replace") + b"\n")
    except KeyboardInterrupt:
        pass
    finally:
        os.remove(link)


if __name__ == "__main__":
    main()
