// Stand-in for the device-cloud SDK's BLE request (obfuscated names kept): its builder holds a command, a sub-command and a payload.
package com.calverex.sdk.bluetooth;

public class bbqbbqq {
    public static class bdpdqbp {
        public int command;
        public int subCommand;
        public byte[] data;

        public bdpdqbp bdpdqbp(int command) { this.command = command; return this; }
        public bdpdqbp bppdpdq(int subCommand) { this.subCommand = subCommand; return this; }
        public bdpdqbp bdpdqbp(byte[] data) { this.data = data; return this; }
    }
}
