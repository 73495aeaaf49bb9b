// Stand-in for the obfuscated message runtime's wire-format helper (protobuf-lite's WireFormat).
package app.game;

public final class aoe {
    /** The tag of a field number with a wire type. */
    public static int ˊ(int fieldNumber, int wireType) {
        return fieldNumber << 3 | wireType;
    }
}
