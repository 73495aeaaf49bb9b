/*
 * Splits a byte into bits 0-2, bits 3-5, bit 6 and bit 7, each shifted down to bit 0; 11001011
 * gives 3, 1, 1 and 1.
 */
package app.game;

public final class ByteFlags {

    public byte lowBits,  midBits,  highBit,  signBit;
    
    public ByteFlags(byte inSource) {
        lowBits = (byte)(inSource & Integer.parseInt("00000111",2));
        midBits = (byte)((inSource & Integer.parseInt("00111000",2)) >> 3);
        highBit = (byte)((inSource & Integer.parseInt("01000000",2)) >> 6);
        signBit = (byte)((inSource & Integer.parseInt("10000000",2)) >> 7);
    }
}
