// Stand-in for the obfuscated message runtime's GeneratedMessageLite and its Builder (if_).
package app.game;

import java.io.IOException;

public abstract class ani implements anq {
    /** Memoized hash code, 0 until computed. */
    protected int ʼ;

    protected ani() {
    }

    protected ani(byte unused) {
    }

    /** A new builder of this type. */
    public abstract if_ ʻ();

    /** A builder holding this message. */
    public abstract if_ ᐝ();

    /** The parser of this type. */
    public abstract ant<? extends ani> ˋ();

    /** Copies an unknown field to unknownFields; false on an end-group tag. */
    protected boolean ˊ(ane input, anf unknownFields, ang registry, int tag) throws IOException {
        return input.skipField(tag, unknownFields);
    }

    /** Makes extensions immutable (there are none). */
    protected void ι() {
    }

    protected Object writeReplace() {
        return this;
    }

    public abstract static class if_ implements anr {
        /** Unknown fields gathered so far. */
        protected and ι = and.ˋ;

        /** Builds without the required-fields check. */
        public abstract ani ʻ();

        /** Builds; throws anz when a required field is missing. */
        public abstract ani ʽ();

        public abstract ani ˋ();

        public abstract if_ ˊ(ane input, ang registry);

        public abstract if_ ˋ(ane input, ang registry);

        /** Merges another message of this type. */
        public abstract if_ ˊ(ani other);

        public abstract if_ ˏ();

        public abstract if_ ᐝ();
    }
}
