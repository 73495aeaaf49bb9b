/*
 * Defines five binary message types, Profile, Caching, Indices, Flags and Size, each parsed from a
 * tagged stream and written back in ascending field-number order, with unrecognized fields
 * appended after the known ones. Every tag value in the parsers is field number × 8 + wire type,
 * so case 10 is field 1 of type 2 and case 125 is field 15 of type 5, matching the pairs passed
 * when writing. Profile nests the others: Items.Item in field 2, Size in field 3, Flags in fields
 * 4 to 6, Indices in field 7 and Caching in field 14. Optional singular fields are recorded in a
 * presence bit mask that decides writing, size counting, equality and hashing, and every list is
 * frozen once parsing or building ends. Each Builder keeps its own bit layout, merges lists
 * copy-on-write, and remaps its bits to presence bits in buildPartial.
 */
package app.game;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.game.and;
import app.game.ane;
import app.game.anf;
import app.game.ang;
import app.game.ani;
import app.game.ank;
import app.game.anl;
import app.game.ann;
import app.game.ano;
import app.game.anq;
import app.game.anr;
import app.game.ans;
import app.game.ant;
import app.game.anz;
import app.game.aoa;
import app.game.aoe;

/**
 * Only a container for the nested message types and their marker interfaces; the outer class holds
 * no state and is never instantiated by the shown code.
 */
public final class Options {

  /**
   * Top-level message with eight repeated fields (keys, items, sizes, ranges, extraFlags,
   * flagSets, indices, blobs) and eight optional singular fields (name, author, revision,
   * description, caching, ratio, enabled, rank). Instances come from the parse constructor, the
   * builder's buildPartial, or the shared default instance.
   */
  public static final class Profile extends ani implements ProfileOrBuilder {
    /**
     * Shared by ˋ() and by Builder.mergeFrom(input, registry), which hands it the stream to build
     * a complete Profile before merging.
     */
    public static ant<Profile> PARSER = new ProfileParser();
    private static volatile ans mutableDefault = null;
    /**
     * Created by the private no-arg constructor and completed by initFields in the static block
     * below; Builder.mergeFrom returns at once when given this exact object, so merging defaults
     * costs nothing.
     */
    private static final Profile DEFAULT_INSTANCE = new Profile();
    /**
     * Memo for ˎ(): -1 means not yet computed, 0 means some nested element failed its own check, 1
     * means every checked element passed.
     */
    private byte initialized = -1;
    /**
     * Holds -1 until ˏ() first runs; after that the stored count is returned directly, and a
     * parent writing this message uses that count as its length prefix.
     */
    private int sizeCache = -1;
    /**
     * Bytes of fields this class does not recognize, either captured while parsing or taken from
     * the builder, and written after all known fields.
     */
    private final and unknownFields;
    // Bits of the optional fields that are set.
    int presence;
    /**
     * Presence bits: name 0x01, author 0x02, revision 0x04, description 0x08, caching 0x10, ratio
     * 0x20, enabled 0x40, rank 0x80; enabled is field 18 yet holds the lower bit than rank, which
     * is field 17.
     */
    boolean enabled;
    int rank;
    /**
     * Field 16 byte-string entries; during parsing and in the builder its ownership bit is 0x4000,
     * placed above the singular-field bits rather than next to the other lists.
     */
    private ano blobs;
    /**
     * Field 15, written as the four bytes of its raw float bit pattern.
     */
    float ratio;
    /**
     * Field 14 nested message; starts as Caching's default instance, so it is never null on a
     * parsed or default Profile.
     */
    Caching caching;
    /**
     * The four text fields (name 9, author 10, revision 12, description 13) hold either a String
     * or undecoded bytes; getters decode, the writer and size counter encode, and each stores the
     * converted form back into the field.
     */
    private Object description;
    private Object revision;
    private Object author;
    private Object name;
    /**
     * Repeated message fields: indices is field 7, flagSets 6, extraFlags 5 and ranges 4 all hold
     * Flags, sizes is 3 and items is 2; keys is field 1.
     */
    private List<Indices> indices;
    private List<Flags> flagSets;
    private List<Flags> extraFlags;
    private List<Flags> ranges;
    private List<Size> sizes;
    private List<Items.Item> items;
    private ano keys;

    static {
      // Without this step the default instance's lists and strings would stay null, and ˎ(), ˏ(),
      // equals or hashCode on it would throw.
      DEFAULT_INSTANCE.initFields();
    }

    /**
     * The byte argument is ignored; the overload only forwards to the private builder constructor.
     */
    Profile(Builder builder, byte tag) {
      this(builder);
    }

    /**
     * The byte argument is ignored; the overload forwards to the private parsing constructor.
     */
    Profile(ane input, ang extensionRegistry, byte tag) {
      this(input, extensionRegistry);
    }

    @Override
    public final ani.if_ ʻ() {
      return new Builder();
    }

    @Override
    public final ani ʼ() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final ani.if_ ᐝ() {
      // Pre-filled through mergeFrom, so the new builder shares this message's lists until it
      // first appends to one.
      return new Builder().mergeFrom(this);
    }

    private Profile(Builder builder) {
      super((byte) 0);
      // Only the unknown bytes are taken here; buildPartial assigns every other field right after
      // this constructor returns.
      unknownFields = builder.ι;
    }

    private Profile() {
      // Used only for DEFAULT_INSTANCE; every other field stays unset until the static block runs
      // initFields.
      unknownFields = and.ˋ;
    }

    public static Profile getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Reads tags until tag 0 or until the inherited handler declines one, dispatching each known
     * tag to its field and routing everything else into the unknown-field buffer.
     */
    private Profile(ane input, ang extensionRegistry) {
      try {
        // Defaults go in first so fields absent from the stream read as empty lists, empty
        // strings, the text "0" for revision and the default Caching.
        initFields();
        // Local ownership bits: a set bit means that list was created during this parse and must
        // be frozen in the finally block; 0x01 to 0x40 follow keys through indices, and 0x4000
        // marks blobs.
        int mutable_bitField0_ = 0;
        // Unrecognized fields are copied through a 4096-byte buffered output into this collector,
        // which becomes unknownFields once parsing ends.
        and.u2ca unknownFieldsCodedOutput =
            and.ʽ();
        anf unknownFieldsOutput =
            new anf(unknownFieldsCodedOutput,
                new byte[4096]);
        try {
          boolean done = false;
          while (!done) {
            int tag = input.ˊ();
            switch (tag) {
              // Tag 0 is what the loop sees when the input is exhausted, so it ends parsing
              // normally.
              case 0:
                done = true;
                break;
              default: {
                // Any tag not listed goes here, including a known field number sent with a
                // different wire type, since its tag value then matches no case; a false result
                // stops the loop.
                if (!ˊ(input, unknownFieldsOutput,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                and bs = input.ˏ();
                // The list is created on the first entry only; later entries of the same field
                // append, so repeated tags build one list in stream order even when other fields
                // come between them.
                if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                  keys = new ann();
                  mutable_bitField0_ |= 0x00000001;
                }
                keys.ˊ(bs);
                break;
              }
              case 18: {
                if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                  items =
                      new ArrayList<Items.Item>();
                  mutable_bitField0_ |= 0x00000002;
                }
                // Each nested Items.Item is parsed by its own parser with the same extension
                // registry, then appended.
                items.add(input.ˊ(Items.Item.PARSER, extensionRegistry));
                break;
              }
              case 26: {
                if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                  sizes = new ArrayList<Size>();
                  mutable_bitField0_ |= 0x00000004;
                }
                sizes.add(input.ˊ(Size.PARSER, extensionRegistry));
                break;
              }
              case 34: {
                if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                  ranges =
                      new ArrayList<Flags>();
                  mutable_bitField0_ |= 0x00000008;
                }
                // ranges, extraFlags and flagSets all hold Flags but are told apart only by field
                // number: 34 is field 4, 42 is field 5 and 50 is field 6.
                ranges.add(input.ˊ(Flags.PARSER, extensionRegistry));
                break;
              }
              case 42: {
                if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                  extraFlags = new ArrayList<Flags>();
                  mutable_bitField0_ |= 0x00000010;
                }
                extraFlags.add(input.ˊ(Flags.PARSER, extensionRegistry));
                break;
              }
              case 50: {
                if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
                  flagSets = new ArrayList<Flags>();
                  mutable_bitField0_ |= 0x00000020;
                }
                flagSets.add(input.ˊ(Flags.PARSER, extensionRegistry));
                break;
              }
              case 58: {
                if ((mutable_bitField0_ & 0x00000040) != 0x00000040) {
                  indices = new ArrayList<Indices>();
                  mutable_bitField0_ |= 0x00000040;
                }
                indices.add(input.ˊ(Indices.PARSER, extensionRegistry));
                break;
              }
              case 74: {
                and bs = input.ˏ();
                // A repeated occurrence of a singular field simply overwrites the earlier one, so
                // the last value in the stream wins.
                presence |= 0x00000001;
                name = bs;
                break;
              }
              case 82: {
                and bs = input.ˏ();
                presence |= 0x00000002;
                author = bs;
                break;
              }
              case 98: {
                and bs = input.ˏ();
                presence |= 0x00000004;
                revision = bs;
                break;
              }
              case 106: {
                and bs = input.ˏ();
                presence |= 0x00000008;
                description = bs;
                break;
              }
              case 114: {
                Caching.Builder subBuilder = null;
                // When field 14 has already been seen, the newly read Caching is merged into the
                // earlier one rather than replacing it, so fields present only in the earlier copy
                // survive.
                if (((presence & 0x00000010) == 0x00000010)) {
                  subBuilder = new Caching.Builder().mergeFrom(caching);
                }
                caching = input.ˊ(Caching.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(caching);
                  caching = subBuilder.buildPartial();
                }
                // The bit is set after the merge so the check above reacts only to an earlier
                // occurrence, never to the current one.
                presence |= 0x00000010;
                break;
              }
              case 125: {
                presence |= 0x00000020;
                // Tag 125 is field 15 with wire type 5, a fixed 32-bit value; the int read is
                // reinterpreted bit for bit as the float.
                ratio = Float.intBitsToFloat(input.ʾ());
                break;
              }
              // Tag 130 is field 16 with wire type 2; it is the first tag here that needs two
              // bytes, which the size count below accounts for.
              case 130: {
                and bs = input.ˏ();
                if ((mutable_bitField0_ & 0x00004000) != 0x00004000) {
                  blobs = new ann();
                  mutable_bitField0_ |= 0x00004000;
                }
                blobs.ˊ(bs);
                break;
              }
              case 136: {
                // Tag 136 is field 17 as a varint and sets bit 0x80, while tag 144 for field 18
                // sets 0x40.
                presence |= 0x00000080;
                rank = input.ˋ();
                break;
              }
              case 144: {
                presence |= 0x00000040;
                enabled = input.ˎ();
                break;
              }
            }
          }
        } catch (anl e) {
          // The partly filled message travels on the exception so Builder.mergeFrom can still
          // merge whatever was read before the failure.
          e.ˊ = this;
          throw e;
        } catch (IOException e) {
          // Other I/O failures are rewrapped into anl with the same message text and the same
          // partial message attached.
          anl ioe = new anl(e.getMessage());
          ioe.ˊ = this;
          throw ioe;
        } finally {
          // Runs on success and failure alike: every list created by this parse is frozen, so even
          // a partial message carried by an exception exposes no growable list.
          if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
            // keys and blobs are rewrapped in aoa here, in the same step that makes the other
            // lists unmodifiable.
            keys = new aoa(
                keys);
          }
          if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
            items = Collections.unmodifiableList(items);
          }
          if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
            sizes = Collections.unmodifiableList(sizes);
          }
          if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
            ranges = Collections.unmodifiableList(ranges);
          }
          if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
            extraFlags = Collections.unmodifiableList(extraFlags);
          }
          if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
            flagSets = Collections.unmodifiableList(flagSets);
          }
          if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
            indices = Collections.unmodifiableList(indices);
          }
          if (((mutable_bitField0_ & 0x00004000) == 0x00004000)) {
            blobs = new aoa(
                blobs);
          }
          // A failure while flushing the buffer is swallowed so that unknownFields is still
          // assigned in the inner finally.
          try {
            if (unknownFieldsOutput.ˎ != null) {
              unknownFieldsOutput.ˊ();
            }
          } catch (IOException e) {
          } finally {
            unknownFields =
                unknownFieldsCodedOutput.ˊ();
          }
          ι();
        }
      } catch (Throwable t) {
        // Checked exceptions raised above leave this constructor undeclared through sneakyThrow.
        throw sneakyThrow(t);
      }
    }

    @Override
    public final ant<Profile> ˋ() {
      return PARSER;
    }

    /**
     * Returns the String form; if the field still holds bytes they are decoded, and the String
     * replaces them only when the check on the bytes passes, otherwise every call decodes again.
     */
    private String getName() {
      Object ref = name;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        and bs =
            (and) ref;
        String s = bs.ᐝ();
        if (bs.ʻ()) {
          name = s;
        }
        return s;
      }
    }

    /**
     * Same decode-and-store rule as getName, used by equals and hashCode.
     */
    private String getAuthor() {
      Object ref = author;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        and bs =
            (and) ref;
        String s = bs.ᐝ();
        if (bs.ʻ()) {
          author = s;
        }
        return s;
      }
    }

    /**
     * Same decode-and-store rule as getName; an unset revision returns the default text "0".
     */
    private String getRevision() {
      Object ref = revision;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        and bs =
            (and) ref;
        String s = bs.ᐝ();
        if (bs.ʻ()) {
          revision = s;
        }
        return s;
      }
    }

    /**
     * The only public text getter, with the same decode-and-store rule as the private ones.
     */
    public final String getDescription() {
      Object ref = description;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        and bs =
            (and) ref;
        String s = bs.ᐝ();
        if (bs.ʻ()) {
          description = s;
        }
        return s;
      }
    }

    /**
     * Resets every field to its empty default; revision alone defaults to the text "0" instead of
     * an empty string. Called by the parse constructor and, once, for the default instance.
     */
    private void initFields() {
      keys = ann.ˊ;
      items = Collections.emptyList();
      sizes = Collections.emptyList();
      ranges = Collections.emptyList();
      extraFlags = Collections.emptyList();
      flagSets = Collections.emptyList();
      indices = Collections.emptyList();
      name = "";
      author = "";
      revision = "0";
      description = "";
      caching = Caching.getDefaultInstance();
      ratio = 0F;
      enabled = false;
      blobs = ann.ˊ;
      rank = 0;
    }

    @Override
    public final boolean ˎ() {
      byte isInitialized = initialized;
      // A stored answer, either success or failure, is returned without scanning the lists again.
      if (isInitialized != -1) return isInitialized == 1;

      for (int i = 0; i < items.size(); i++) {
        if (!items.get(i).ˎ()) {
          // Failure is memoized as 0 and the scan stops at the first failing element.
          initialized = (byte)0;
          return false;
        }
      }
      for (int i = 0; i < sizes.size(); i++) {
        if (!sizes.get(i).ˎ()) {
          initialized = (byte)0;
          return false;
        }
      }
      for (int i = 0; i < ranges.size(); i++) {
        if (!ranges.get(i).ˎ()) {
          initialized = (byte)0;
          return false;
        }
      }
      for (int i = 0; i < extraFlags.size(); i++) {
        if (!extraFlags.get(i).ˎ()) {
          initialized = (byte)0;
          return false;
        }
      }
      for (int i = 0; i < flagSets.size(); i++) {
        if (!flagSets.get(i).ˎ()) {
          initialized = (byte)0;
          return false;
        }
      }
      initialized = (byte)1;
      return true;
    }

    @Override
    public final void ˊ(anf output)
                        throws IOException {
      // Counting the size first fills the size caches of this message and its nested ones, so the
      // length prefixes written below come from stored counts.
      ˏ();
      for (int i = 0; i < keys.size(); i++) {
        and element = keys.ˊ(i);
        // Each key goes out as its own tag, length and bytes, one record per entry, in list order.
        output.ˊ(aoe.ˊ(1, 2));
        output.ˊ(element.ˊ());
        output.ˊ(element, element.ˊ());
      }
      for (int i = 0; i < items.size(); i++) {
        // Each nested message is written as a tag, then its cached size, then its own fields.
        anq element = items.get(i);
        output.ˊ(aoe.ˊ(2, 2));
        output.ˊ(element.ˏ());
        element.ˊ(output);
      }
      for (int i = 0; i < sizes.size(); i++) {
        anq element = sizes.get(i);
        output.ˊ(aoe.ˊ(3, 2));
        output.ˊ(element.ˏ());
        element.ˊ(output);
      }
      for (int i = 0; i < ranges.size(); i++) {
        anq element = ranges.get(i);
        output.ˊ(aoe.ˊ(4, 2));
        output.ˊ(element.ˏ());
        element.ˊ(output);
      }
      for (int i = 0; i < extraFlags.size(); i++) {
        anq element = extraFlags.get(i);
        output.ˊ(aoe.ˊ(5, 2));
        output.ˊ(element.ˏ());
        element.ˊ(output);
      }
      for (int i = 0; i < flagSets.size(); i++) {
        anq element = flagSets.get(i);
        output.ˊ(aoe.ˊ(6, 2));
        output.ˊ(element.ˏ());
        element.ˊ(output);
      }
      for (int i = 0; i < indices.size(); i++) {
        anq element = indices.get(i);
        output.ˊ(aoe.ˊ(7, 2));
        output.ˊ(element.ˏ());
        element.ˊ(output);
      }
      // Only fields whose presence bit is set are written, even if the field holds a non-default
      // value; a String is encoded to bytes and the bytes are stored back for later writes and
      // counts.
      if (((presence & 0x00000001) == 0x00000001)) {
        Object ref = name;
        and b;
        if (ref instanceof String) {
          b = and.ˊ((String) ref);
          name = b;
        } else {
          b = (and) ref;
        }
        output.ˊ(aoe.ˊ(9, 2));
        output.ˊ(b.ˊ());
        output.ˊ(b, b.ˊ());
      }
      if (((presence & 0x00000002) == 0x00000002)) {
        Object ref = author;
        and b;
        if (ref instanceof String) {
          b = and.ˊ((String) ref);
          author = b;
        } else {
          b = (and) ref;
        }
        output.ˊ(aoe.ˊ(10, 2));
        output.ˊ(b.ˊ());
        output.ˊ(b, b.ˊ());
      }
      if (((presence & 0x00000004) == 0x00000004)) {
        Object ref = revision;
        and b;
        if (ref instanceof String) {
          b = and.ˊ((String) ref);
          revision = b;
        } else {
          b = (and) ref;
        }
        output.ˊ(aoe.ˊ(12, 2));
        output.ˊ(b.ˊ());
        output.ˊ(b, b.ˊ());
      }
      if (((presence & 0x00000008) == 0x00000008)) {
        Object ref = description;
        and b;
        if (ref instanceof String) {
          b = and.ˊ((String) ref);
          description = b;
        } else {
          b = (and) ref;
        }
        output.ˊ(aoe.ˊ(13, 2));
        output.ˊ(b.ˊ());
        output.ˊ(b, b.ˊ());
      }
      if (((presence & 0x00000010) == 0x00000010)) {
        anq message = caching;
        output.ˊ(aoe.ˊ(14, 2));
        output.ˊ(message.ˏ());
        message.ˊ(output);
      }
      if (((presence & 0x00000020) == 0x00000020)) {
        // Wire type 5: four bytes of the float's raw bit pattern, so a NaN keeps its exact bits.
        output.ˊ(aoe.ˊ(15, 5));
        output.ˎ(Float.floatToRawIntBits(ratio));
      }
      for (int i = 0; i < blobs.size(); i++) {
        and element = blobs.ˊ(i);
        output.ˊ(aoe.ˊ(16, 2));
        output.ˊ(element.ˊ());
        output.ˊ(element, element.ˊ());
      }
      // rank, field 17, is written before enabled, field 18, although its presence bit is the
      // higher one; field number decides placement, not bit position.
      if (((presence & 0x00000080) == 0x00000080)) {
        output.ˊ(aoe.ˊ(17, 0));
        // Negative ints are widened to long before writing, which the size count charges as 10
        // bytes.
        if (rank >= 0) {
          output.ˊ(rank);
        } else {
          output.ˊ((long) rank);
        }
      }
      if (((presence & 0x00000040) == 0x00000040)) {
        output.ˊ(aoe.ˊ(18, 0));
        // A boolean becomes a single byte, 1 for true and 0 for false.
        output.ˊ((byte) (enabled ? 1 : 0));
      }
      output.ˊ(unknownFields, unknownFields.ˊ());
    }

    @Override
    public final int ˏ() {
      int size = sizeCache;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < keys.size(); i++) {
          and element = keys.ˊ(i);
          // Each key counts its length prefix plus its bytes; two 3-byte keys give 2 × (1 + 3) =
          // 8.
          dataSize += anf.ˋ(element.ˊ()) + element.ˊ();
        }
        size += dataSize;
        // One tag byte per key, since field 1's tag fits in a single byte: the two keys above
        // total 8 + 2 = 10 bytes.
        size += 1 * keys.size();
      }
      for (int i = 0; i < items.size(); i++) {
        anq element = items.get(i);
        int elementSize = element.ˏ();
        // Tag size depends only on the field number, because the wire type fills the low three
        // bits, so passing type 0 here counts the same bytes as the type 2 actually written.
        size += anf.ˋ(aoe.ˊ(2, 0)) + (anf.ˋ(elementSize) + elementSize);
      }
      for (int i = 0; i < sizes.size(); i++) {
        anq element = sizes.get(i);
        int elementSize = element.ˏ();
        size += anf.ˋ(aoe.ˊ(3, 0)) + (anf.ˋ(elementSize) + elementSize);
      }
      for (int i = 0; i < ranges.size(); i++) {
        anq element = ranges.get(i);
        int elementSize = element.ˏ();
        size += anf.ˋ(aoe.ˊ(4, 0)) + (anf.ˋ(elementSize) + elementSize);
      }
      for (int i = 0; i < extraFlags.size(); i++) {
        anq element = extraFlags.get(i);
        int elementSize = element.ˏ();
        size += anf.ˋ(aoe.ˊ(5, 0)) + (anf.ˋ(elementSize) + elementSize);
      }
      for (int i = 0; i < flagSets.size(); i++) {
        anq element = flagSets.get(i);
        int elementSize = element.ˏ();
        size += anf.ˋ(aoe.ˊ(6, 0)) + (anf.ˋ(elementSize) + elementSize);
      }
      for (int i = 0; i < indices.size(); i++) {
        anq element = indices.get(i);
        int elementSize = element.ˏ();
        size += anf.ˋ(aoe.ˊ(7, 0)) + (anf.ˋ(elementSize) + elementSize);
      }
      if (((presence & 0x00000001) == 0x00000001)) {
        Object ref = name;
        and b;
        if (ref instanceof String) {
          b = and.ˊ((String) ref);
          name = b;
        } else {
          b = (and) ref;
        }
        // Same String-to-bytes conversion as the writer; a 5-byte name costs 1 tag + 1 length + 5
        // = 7 bytes.
        size += anf.ˋ(aoe.ˊ(9, 0)) + (anf.ˋ(b.ˊ()) + b.ˊ());
      }
      if (((presence & 0x00000002) == 0x00000002)) {
        Object ref = author;
        and b;
        if (ref instanceof String) {
          b = and.ˊ((String) ref);
          author = b;
        } else {
          b = (and) ref;
        }
        size += anf.ˋ(aoe.ˊ(10, 0)) + (anf.ˋ(b.ˊ()) + b.ˊ());
      }
      if (((presence & 0x00000004) == 0x00000004)) {
        Object ref = revision;
        and b;
        if (ref instanceof String) {
          b = and.ˊ((String) ref);
          revision = b;
        } else {
          b = (and) ref;
        }
        size += anf.ˋ(aoe.ˊ(12, 0)) + (anf.ˋ(b.ˊ()) + b.ˊ());
      }
      if (((presence & 0x00000008) == 0x00000008)) {
        Object ref = description;
        and b;
        if (ref instanceof String) {
          b = and.ˊ((String) ref);
          description = b;
        } else {
          b = (and) ref;
        }
        size += anf.ˋ(aoe.ˊ(13, 0)) + (anf.ˋ(b.ˊ()) + b.ˊ());
      }
      if (((presence & 0x00000010) == 0x00000010)) {
        anq message = caching;
        int messageSize = message.ˏ();
        // A set caching costs its tag, its length prefix and its cached size; a Caching holding
        // only a PRIVATE mode adds 1 + 1 + 2 = 4 bytes.
        size += anf.ˋ(aoe.ˊ(14, 0)) + (anf.ˋ(messageSize) + messageSize);
      }
      if (((presence & 0x00000020) == 0x00000020)) {
        // Tag plus a fixed four bytes, so a set ratio always costs 1 + 4 = 5 bytes regardless of
        // its value.
        size += anf.ˋ(aoe.ˊ(15, 0)) + 4;
      }
      {
        int dataSize = 0;
        for (int i = 0; i < blobs.size(); i++) {
          and element = blobs.ˊ(i);
          dataSize += anf.ˋ(element.ˊ()) + element.ˊ();
        }
        size += dataSize;
        // Field 16's tag value 130 needs two bytes, hence two per entry; a single 10-byte blob
        // costs 2 + 1 + 10 = 13.
        size += 2 * blobs.size();
      }
      if (((presence & 0x00000080) == 0x00000080)) {
        // Field 17 also needs a two-byte tag: a rank of 5 costs 2 + 1 = 3 bytes, a rank of -1
        // costs 2 + 10 = 12.
        size += anf.ˋ(aoe.ˊ(17, 0)) + (rank >= 0 ? anf.ˋ(rank) : 10);
      }
      if (((presence & 0x00000040) == 0x00000040)) {
        // Tag value 144 takes two bytes, plus one byte for the boolean, for 3 in all.
        size += anf.ˋ(aoe.ˊ(18, 0)) + 1;
      }
      size += unknownFields.ˊ();
      // Once stored, later calls return this count without looking at the fields again.
      sizeCache = size;
      return size;
    }

    @Override
    protected final Object writeReplace()
        {
      return super.writeReplace();
    }

    @Override
    public final boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Profile)) {
        // Anything that is not a Profile goes to the inherited equals.
        return super.equals(obj);
      }
      Profile other = (Profile) obj;

      boolean result = true;
      result = result && keys
          .equals(other.keys);
      result = result && items
          .equals(other.items);
      result = result && sizes
          .equals(other.sizes);
      result = result && ranges
          .equals(other.ranges);
      result = result && extraFlags
          .equals(other.extraFlags);
      result = result && flagSets
          .equals(other.flagSets);
      result = result && indices
          .equals(other.indices);
      result = result && ((presence & 0x00000001) == 0x00000001) ==
          ((other.presence & 0x00000001) == 0x00000001);
      if (((presence & 0x00000001) == 0x00000001)) {
        result = result && getName()
            .equals(other.getName());
      }
      result = result && ((presence & 0x00000002) == 0x00000002) ==
          ((other.presence & 0x00000002) == 0x00000002);
      if (((presence & 0x00000002) == 0x00000002)) {
        result = result && getAuthor()
            .equals(other.getAuthor());
      }
      result = result && ((presence & 0x00000004) == 0x00000004) ==
          ((other.presence & 0x00000004) == 0x00000004);
      if (((presence & 0x00000004) == 0x00000004)) {
        result = result && getRevision()
            .equals(other.getRevision());
      }
      result = result && ((presence & 0x00000008) == 0x00000008) ==
          ((other.presence & 0x00000008) == 0x00000008);
      if (((presence & 0x00000008) == 0x00000008)) {
        result = result && getDescription()
            .equals(other.getDescription());
      }
      result = result && ((presence & 0x00000010) == 0x00000010) ==
          ((other.presence & 0x00000010) == 0x00000010);
      if (((presence & 0x00000010) == 0x00000010)) {
        result = result && caching
            .equals(other.caching);
      }
      result = result && ((presence & 0x00000020) == 0x00000020) ==
          ((other.presence & 0x00000020) == 0x00000020);
      if (((presence & 0x00000020) == 0x00000020)) {
        // ratio is compared by bit pattern, so two NaNs with the same bits are equal, while 0.0
        // and -0.0 are not.
        result = result && (
            Float.floatToIntBits(ratio)
            == Float.floatToIntBits(other.ratio));
      }
      result = result && ((presence & 0x00000040) == 0x00000040) ==
          ((other.presence & 0x00000040) == 0x00000040);
      if (((presence & 0x00000040) == 0x00000040)) {
        result = result && (enabled
            == other.enabled);
      }
      result = result && blobs
          .equals(other.blobs);
      result = result && ((presence & 0x00000080) == 0x00000080) ==
          ((other.presence & 0x00000080) == 0x00000080);
      if (((presence & 0x00000080) == 0x00000080)) {
        result = result && (rank
            == other.rank);
      }
      return result;
    }

    @Override
    public final int hashCode() {
      // A nonzero result from an earlier call is reused; a hash that comes out as zero is
      // recomputed on every call.
      if (ʼ != 0) return ʼ;

      int hash = 779;
      hash = hash + Profile.class.hashCode();
      if (keys.size() > 0) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + keys.hashCode();
      }
      if (items.size() > 0) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + items.hashCode();
      }
      if (sizes.size() > 0) {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + sizes.hashCode();
      }
      if (ranges.size() > 0) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + ranges.hashCode();
      }
      if (extraFlags.size() > 0) {
        hash = (37 * hash) + 5;
        hash = (53 * hash) + extraFlags.hashCode();
      }
      if (flagSets.size() > 0) {
        hash = (37 * hash) + 6;
        hash = (53 * hash) + flagSets.hashCode();
      }
      if (indices.size() > 0) {
        hash = (37 * hash) + 7;
        hash = (53 * hash) + indices.hashCode();
      }
      if (((presence & 0x00000001) == 0x00000001)) {
        hash = (37 * hash) + 9;
        hash = (53 * hash) + getName().hashCode();
      }
      if (((presence & 0x00000002) == 0x00000002)) {
        hash = (37 * hash) + 10;
        hash = (53 * hash) + getAuthor().hashCode();
      }
      if (((presence & 0x00000004) == 0x00000004)) {
        hash = (37 * hash) + 12;
        hash = (53 * hash) + getRevision().hashCode();
      }
      if (((presence & 0x00000008) == 0x00000008)) {
        hash = (37 * hash) + 13;
        hash = (53 * hash) + getDescription().hashCode();
      }
      if (((presence & 0x00000010) == 0x00000010)) {
        hash = (37 * hash) + 14;
        hash = (53 * hash) + caching.hashCode();
      }
      if (((presence & 0x00000020) == 0x00000020)) {
        hash = (37 * hash) + 15;
        hash = (53 * hash) + Float.floatToIntBits(
            ratio);
      }
      // enabled (18) is mixed before blobs (16) and rank (17); the order is part of the value, so
      // reordering these blocks changes every hash produced.
      if (((presence & 0x00000040) == 0x00000040)) {
        hash = (37 * hash) + 18;
        hash = (53 * hash) + ank
            .ˊ(enabled);
      }
      if (blobs.size() > 0) {
        hash = (37 * hash) + 16;
        hash = (53 * hash) + blobs.hashCode();
      }
      if (((presence & 0x00000080) == 0x00000080)) {
        hash = (37 * hash) + 17;
        hash = (53 * hash) + rank;
      }
      // Unknown bytes are folded in last, with multiplier 29.
      hash = (29 * hash) + unknownFields.hashCode();
      ʼ = hash;
      return hash;
    }

    /**
     * Casting to the type parameter, which erases at run time, lets a checked exception leave a
     * method that declares none; the declared return type only lets callers write throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Accumulates fields for a Profile. Its bitField0_ has two jobs: 0x01 to 0x40 and 0x4000 mark
     * lists the builder owns and may append to, while 0x80 to 0x2000 and 0x8000 mark which
     * singular fields were set.
     */
    public static final class Builder extends ani.if_
        implements ProfileOrBuilder {
      private int bitField0_;
      private float ratio;
      private boolean enabled;
      private int rank;
      private ano keys = ann.ˊ;
      private List<Items.Item> items = Collections.emptyList();
      private List<Size> sizes = Collections.emptyList();
      private List<Flags> ranges = Collections.emptyList();
      private List<Flags> extraFlags = Collections.emptyList();
      private List<Flags> flagSets = Collections.emptyList();
      private List<Indices> indices = Collections.emptyList();
      /**
       * Text fields start as Strings and may later hold bytes adopted from a merged message;
       * revision starts at "0" to match the message default.
       */
      private Object name = "";
      private Object author = "";
      private Object revision = "0";
      private Object description = "";
      private Caching caching = Caching.getDefaultInstance();
      private ano blobs = ann.ˊ;

      @Override
      public final Object clone() {
        // Copies through a partial build, so the clone and this builder share frozen lists until
        // either of them appends.
        return new Builder().mergeFrom(buildPartial());
      }

      @Override
      public final ani ʻ() {
        // Returns the build without the completeness check that ʽ() applies.
        return buildPartial();
      }

      @Override
      public final ani ʼ() {
        return Profile.getDefaultInstance();
      }

      /**
       * Throws anz when a nested Size or Flags is missing a required field; otherwise returns the
       * same partial build.
       */
      @Override
      public final ani ʽ() {
        Profile result = buildPartial();
        if (!result.ˎ()) {
          throw new anz();
        }
        return result;
      }

      @Override
      public final ani.if_ ˊ(ane input, ang extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final ani.if_ ˊ(ani other) {
        return mergeFrom((Profile) other);
      }

      @Override
      public final ani.if_ ˋ(ane input, ang extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final ani ˋ() {
        return Profile.getDefaultInstance();
      }

      @Override
      public final ani.if_ ˏ() {
        // Like clone: a new builder holding this builder's current contents.
        return new Builder().mergeFrom(buildPartial());
      }

      @Override
      public final ani.if_ ᐝ() {
        return new Builder().mergeFrom(buildPartial());
      }

      Builder() {}

      /**
       * Hands each list to the result: an owned list is wrapped unmodifiable and its ownership bit
       * cleared, so a later append on the builder copies it instead of changing the built message.
       */
      private Profile buildPartial() {
        Profile result = new Profile(this, (byte) 0);
        // The snapshot keeps the singular bits, which are remapped to presence bits: 0x80 becomes
        // 0x01, 0x100 becomes 0x02, 0x200 0x04, 0x400 0x08, 0x800 0x10, 0x1000 0x20, 0x2000 0x40
        // and 0x8000 0x80.
        int from_bitField0_ = bitField0_;
        int _bitField0_ = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          keys = new aoa(keys);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.keys = keys;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          items = Collections.unmodifiableList(items);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.items = items;
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          sizes = Collections.unmodifiableList(sizes);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.sizes = sizes;
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          ranges = Collections.unmodifiableList(ranges);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.ranges = ranges;
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          extraFlags = Collections.unmodifiableList(extraFlags);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.extraFlags = extraFlags;
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          flagSets = Collections.unmodifiableList(flagSets);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.flagSets = flagSets;
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          indices = Collections.unmodifiableList(indices);
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.indices = indices;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          _bitField0_ |= 0x00000001;
        }
        // Values are copied whether or not their bit is set; the presence mask alone decides
        // whether the result treats them as present.
        result.name = name;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          _bitField0_ |= 0x00000002;
        }
        result.author = author;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          _bitField0_ |= 0x00000004;
        }
        result.revision = revision;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          _bitField0_ |= 0x00000008;
        }
        result.description = description;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          _bitField0_ |= 0x00000010;
        }
        result.caching = caching;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          _bitField0_ |= 0x00000020;
        }
        result.ratio = ratio;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          _bitField0_ |= 0x00000040;
        }
        result.enabled = enabled;
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
          blobs = new aoa(blobs);
          bitField0_ = (bitField0_ & ~0x00004000);
        }
        result.blobs = blobs;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          _bitField0_ |= 0x00000080;
        }
        result.rank = rank;
        // The result's presence is assigned last, after all values are in place.
        result.presence = _bitField0_;
        return result;
      }

      /**
       * Lists are concatenated, with other's entries after ours; singular fields present in other
       * overwrite ours; caching is merged field by field through mergeCaching; unknown bytes are
       * taken from other as well.
       */
      public final Builder mergeFrom(Profile other) {
        // Identity check only: merging the shared default instance changes nothing, so it is
        // skipped.
        if (other == Profile.getDefaultInstance()) return this;
        if (!other.keys.isEmpty()) {
          if (keys.isEmpty()) {
            // An empty list adopts other's list without copying and clears the ownership bit; a
            // later append then goes through ensureKeysMutable, which copies first, so other is
            // never changed.
            keys = other.keys;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Non-empty on both sides: take ownership (copying if needed) and append all of
            // other's entries.
            ensureKeysMutable();
            keys.addAll(other.keys);
          }
        }
        if (!other.items.isEmpty()) {
          if (items.isEmpty()) {
            items = other.items;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureItemsMutable();
            items.addAll(other.items);
          }
        }
        if (!other.sizes.isEmpty()) {
          if (sizes.isEmpty()) {
            sizes = other.sizes;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureSizesMutable();
            sizes.addAll(other.sizes);
          }
        }
        if (!other.ranges.isEmpty()) {
          if (ranges.isEmpty()) {
            ranges = other.ranges;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureRangesMutable();
            ranges.addAll(other.ranges);
          }
        }
        if (!other.extraFlags.isEmpty()) {
          if (extraFlags.isEmpty()) {
            extraFlags = other.extraFlags;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureExtraFlagsMutable();
            extraFlags.addAll(other.extraFlags);
          }
        }
        if (!other.flagSets.isEmpty()) {
          if (flagSets.isEmpty()) {
            flagSets = other.flagSets;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureFlagSetsMutable();
            flagSets.addAll(other.flagSets);
          }
        }
        if (!other.indices.isEmpty()) {
          if (indices.isEmpty()) {
            indices = other.indices;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensureIndicesMutable();
            indices.addAll(other.indices);
          }
        }
        // Adopts other's stored form directly, whether String or bytes, without decoding.
        if (((other.presence & 0x00000001) == 0x00000001)) {
          bitField0_ |= 0x00000080;
          name = other.name;
        }
        if (((other.presence & 0x00000002) == 0x00000002)) {
          bitField0_ |= 0x00000100;
          author = other.author;
        }
        if (((other.presence & 0x00000004) == 0x00000004)) {
          bitField0_ |= 0x00000200;
          revision = other.revision;
        }
        if (((other.presence & 0x00000008) == 0x00000008)) {
          bitField0_ |= 0x00000400;
          description = other.description;
        }
        if (((other.presence & 0x00000010) == 0x00000010)) {
          // Unlike the other singular fields, caching is merged rather than replaced.
          mergeCaching(other.caching);
        }
        if (((other.presence & 0x00000020) == 0x00000020)) {
          bitField0_ |= 0x00001000;
          ratio = other.ratio;
        }
        if (((other.presence & 0x00000040) == 0x00000040)) {
          bitField0_ |= 0x00002000;
          enabled = other.enabled;
        }
        if (!other.blobs.isEmpty()) {
          if (blobs.isEmpty()) {
            blobs = other.blobs;
            bitField0_ = (bitField0_ & ~0x00004000);
          } else {
            ensureBlobsMutable();
            blobs.addAll(other.blobs);
          }
        }
        if (((other.presence & 0x00000080) == 0x00000080)) {
          bitField0_ |= 0x00008000;
          rank = other.rank;
        }
        ι = ι.ˊ(other.unknownFields);
        return this;
      }

      @Override
      public final boolean ˎ() {
        for (int i = 0; i < items.size(); i++) {
          if (!items.get(i).ˎ()) {
            return false;
          }
        }
        for (int i = 0; i < sizes.size(); i++) {
          if (!sizes.get(i).ˎ()) {
            return false;
          }
        }
        for (int i = 0; i < ranges.size(); i++) {
          if (!ranges.get(i).ˎ()) {
            return false;
          }
        }
        for (int i = 0; i < extraFlags.size(); i++) {
          if (!extraFlags.get(i).ˎ()) {
            return false;
          }
        }
        for (int i = 0; i < flagSets.size(); i++) {
          if (!flagSets.get(i).ˎ()) {
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a whole Profile and merges it; on a parse error the partial message carried by the
       * exception is merged before the error is rethrown, so the builder keeps everything read up
       * to the failure.
       */
      private Builder mergeFrom(ane input,
                                ang extensionRegistry) {
        try {
          Profile parsedMessage = null;
          try {
            parsedMessage = PARSER.ˊ(input, extensionRegistry);
          } catch (anl e) {
            parsedMessage = (Profile) e.ˊ;
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }

      /**
       * Copies the list once into a new ann and sets the ownership bit, so further appends in the
       * same build go to that copy without recopying.
       */
      private void ensureKeysMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          keys = new ann(keys);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Same copy-once rule as ensureKeysMutable, with an ArrayList; the bit is cleared again by
       * buildPartial or when mergeFrom adopts a list.
       */
      private void ensureItemsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          items = new ArrayList<Items.Item>(items);
          bitField0_ |= 0x00000002;
         }
      }

      private void ensureSizesMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          sizes = new ArrayList<Size>(sizes);
          bitField0_ |= 0x00000004;
         }
      }

      private void ensureRangesMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          ranges = new ArrayList<Flags>(ranges);
          bitField0_ |= 0x00000008;
         }
      }

      private void ensureExtraFlagsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          extraFlags = new ArrayList<Flags>(extraFlags);
          bitField0_ |= 0x00000010;
         }
      }

      private void ensureFlagSetsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          flagSets = new ArrayList<Flags>(flagSets);
          bitField0_ |= 0x00000020;
         }
      }

      private void ensureIndicesMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          indices = new ArrayList<Indices>(indices);
          bitField0_ |= 0x00000040;
         }
      }

      /**
       * Merges into the current Caching only when one was set and it is not the shared default;
       * otherwise the incoming value replaces it outright. Either way bit 0x800 is set afterwards.
       */
      private Builder mergeCaching(Caching value) {
        if (((bitField0_ & 0x00000800) == 0x00000800) &&
            !(caching ==
                Caching.getDefaultInstance())) {
          caching =
            Caching.newBuilder(caching)
              .mergeFrom(value)
              .buildPartial();
        } else {
          caching = value;
        }
        bitField0_ |= 0x00000800;

        return this;
      }

      /**
       * Uses ownership bit 0x4000, the same bit buildPartial clears for blobs.
       */
      private void ensureBlobsMutable() {
        if (!((bitField0_ & 0x00004000) == 0x00004000)) {
          blobs = new ann(blobs);
          bitField0_ |= 0x00004000;
         }
      }

      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }

  /**
   * Marker type implemented by both Profile and its Builder; it declares nothing beyond anr.
   */
  public interface ProfileOrBuilder
      extends anr {
  }

  /**
   * Message with three optional varint fields: cacheMode (field 1, presence 0x01), maxAge (field
   * 2, 0x02) and maxSize (field 3, 0x04). It has no required fields.
   */
  public static final class Caching extends ani implements CachingOrBuilder {
    public static ant<Caching> PARSER = new CachingParser();
    private static volatile ans mutableDefault = null;
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below fills its defaults.
     */
    private static final Caching DEFAULT_INSTANCE = new Caching();
    /**
     * Package-private so Caching.Builder.ʽ can read and set the memo directly.
     */
    byte initialized = -1;
    private int sizeCache = -1;
    private final and unknownFields;
    CacheMode cacheMode;
    int maxAge;
    int maxSize;
    int presence;

    static {
      // The mode defaults to NO_CACHE, number 1; no constant has number 0.
      DEFAULT_INSTANCE.cacheMode = CacheMode.NO_CACHE;
      DEFAULT_INSTANCE.maxAge = 0;
      DEFAULT_INSTANCE.maxSize = 0;
    }

    /**
     * The byte argument is ignored; the overload only forwards to the private builder constructor.
     */
    Caching(Builder builder, byte tag) {
      this(builder);
    }

    Caching(ane input, ang extensionRegistry, byte tag) {
      this(input, extensionRegistry);
    }

    @Override
    public final ani.if_ ʻ() {
      return new Builder();
    }

    @Override
    public final ani ʼ() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final ani.if_ ᐝ() {
      return new Builder().mergeFrom(this);
    }

    private Caching(Builder builder) {
      super((byte) 0);
      unknownFields = builder.ι;
    }

    private Caching() {
      // Used only for DEFAULT_INSTANCE; its fields are filled by the static block.
      unknownFields = and.ˋ;
    }

    public static Caching getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses like Profile's constructor but with three varint tags: 8, 16 and 24 for fields 1, 2
     * and 3.
     */
    private Caching(ane input, ang extensionRegistry) {
      try {
        // Same defaults as the static block, set before reading so absent fields keep them.
        cacheMode = CacheMode.NO_CACHE;
        maxAge = 0;
        maxSize = 0;
        and.u2ca unknownFieldsCodedOutput =
            and.ʽ();
        anf unknownFieldsOutput =
            new anf(unknownFieldsCodedOutput,
                new byte[4096]);
        try {
          boolean done = false;
          while (!done) {
            int tag = input.ˊ();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!ˊ(input, unknownFieldsOutput,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                // The number read is looked up in CacheMode: a value of 2 gives PRIVATE and sets
                // presence, while 7 leaves cacheMode at NO_CACHE with the presence bit still
                // clear.
                int value = input.ͺ();
                CacheMode out = CacheMode.forNumber(value);
                if (out == null) {
                  // Unknown enum numbers are kept as unknown fields.
                  unknownFieldsOutput.ˊ(tag);
                  unknownFieldsOutput.ˊ(value);
                } else {
                  presence |= 0x00000001;
                  cacheMode = out;
                }
                break;
              }
              case 16: {
                presence |= 0x00000002;
                // Negative values are kept as read; a duplicate tag overwrites the earlier value.
                maxAge = input.ͺ();
                break;
              }
              case 24: {
                presence |= 0x00000004;
                maxSize = input.ͺ();
                break;
              }
            }
          }
        } catch (anl e) {
          // Same partial-message attachment as in Profile's parser.
          e.ˊ = this;
          throw e;
        } catch (IOException e) {
          anl ioe = new anl(e.getMessage());
          ioe.ˊ = this;
          throw ioe;
        } finally {
          try {
            if (unknownFieldsOutput.ˎ != null) {
              unknownFieldsOutput.ˊ();
            }
          } catch (IOException e) {
          } finally {
            unknownFields =
                unknownFieldsCodedOutput.ˊ();
          }
          ι();
        }
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    }

    @Override
    public final ant<Caching> ˋ() {
      return PARSER;
    }

    @Override
    public final boolean ˎ() {
      byte isInitialized = initialized;
      if (isInitialized != -1) return isInitialized == 1;

      initialized = (byte)1;
      return true;
    }

    @Override
    public final void ˊ(anf output)
                        throws IOException {
      ˏ();
      if (((presence & 0x00000001) == 0x00000001)) {
        int value = cacheMode.value;
        output.ˊ(aoe.ˊ(1, 0));
        if (value >= 0) {
          output.ˊ(value);
        } else {
          output.ˊ((long) value);
        }
      }
      if (((presence & 0x00000002) == 0x00000002)) {
        output.ˊ(aoe.ˊ(2, 0));
        if (maxAge >= 0) {
          output.ˊ(maxAge);
        } else {
          output.ˊ((long) maxAge);
        }
      }
      if (((presence & 0x00000004) == 0x00000004)) {
        output.ˊ(aoe.ˊ(3, 0));
        if (maxSize >= 0) {
          output.ˊ(maxSize);
        } else {
          output.ˊ((long) maxSize);
        }
      }
      output.ˊ(unknownFields, unknownFields.ˊ());
    }

    @Override
    public final int ˏ() {
      int size = sizeCache;
      if (size != -1) return size;

      size = 0;
      if (((presence & 0x00000001) == 0x00000001)) {
        int value = cacheMode.value;
        // Mirrors the writer: a present PRIVATE costs 1 tag byte + 1 value byte = 2; a negative
        // maxAge would cost 1 + 10 = 11.
        size += anf.ˋ(aoe.ˊ(1, 0)) + (value >= 0 ? anf.ˋ(value) : 10);
      }
      if (((presence & 0x00000002) == 0x00000002)) {
        size += anf.ˋ(aoe.ˊ(2, 0)) + (maxAge >= 0 ? anf.ˋ(maxAge) : 10);
      }
      if (((presence & 0x00000004) == 0x00000004)) {
        size += anf.ˋ(aoe.ˊ(3, 0)) + (maxSize >= 0 ? anf.ˋ(maxSize) : 10);
      }
      size += unknownFields.ˊ();
      sizeCache = size;
      return size;
    }

    @Override
    protected final Object writeReplace()
        {
      return super.writeReplace();
    }

    @Override
    public final boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Caching)) {
        return super.equals(obj);
      }
      Caching other = (Caching) obj;

      boolean result = true;
      result = result && ((presence & 0x00000001) == 0x00000001) ==
          ((other.presence & 0x00000001) == 0x00000001);
      if (((presence & 0x00000001) == 0x00000001)) {
        result = result &&
            cacheMode == other.cacheMode;
      }
      result = result && ((presence & 0x00000002) == 0x00000002) ==
          ((other.presence & 0x00000002) == 0x00000002);
      if (((presence & 0x00000002) == 0x00000002)) {
        result = result && (maxAge
            == other.maxAge);
      }
      result = result && ((presence & 0x00000004) == 0x00000004) ==
          ((other.presence & 0x00000004) == 0x00000004);
      if (((presence & 0x00000004) == 0x00000004)) {
        result = result && (maxSize
            == other.maxSize);
      }
      return result;
    }

    @Override
    public final int hashCode() {
      // Same mixing scheme as Profile.hashCode, using field numbers 1 to 3.
      if (ʼ != 0) return ʼ;

      int hash = 779;
      hash = hash + Caching.class.hashCode();
      if (((presence & 0x00000001) == 0x00000001)) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + ank.ˊ(cacheMode);
      }
      if (((presence & 0x00000002) == 0x00000002)) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + maxAge;
      }
      if (((presence & 0x00000004) == 0x00000004)) {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + maxSize;
      }
      hash = (29 * hash) + unknownFields.hashCode();
      ʼ = hash;
      return hash;
    }

    /**
     * Used by Profile.Builder.mergeCaching to start from an existing Caching before merging the
     * new one.
     */
    public static Builder newBuilder(Caching prototype) {
      return new Builder().mergeFrom(prototype);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Its bitField0_ bits equal the message's presence bits one to one, so buildPartial copies
     * them without remapping.
     */
    public static final class Builder extends ani.if_
        implements CachingOrBuilder {
      private int bitField0_;
      private int maxAge;
      private int maxSize;
      /**
       * Starts at NO_CACHE to match the message default.
       */
      private CacheMode cacheMode = CacheMode.NO_CACHE;

      @Override
      public final Object clone() {
        return new Builder().mergeFrom(buildPartial());
      }

      @Override
      public final ani ʻ() {
        return buildPartial();
      }

      @Override
      public final ani ʼ() {
        return Caching.getDefaultInstance();
      }

      /**
       * buildPartial always makes a new result whose memo is -1, so this path sets the memo to 1
       * and returns; the anz branch is not reached from here.
       */
      @Override
      public final ani ʽ() {
        Caching result = buildPartial();
        boolean isInitialized;
        byte memoized = result.initialized;
        if (memoized != -1) {
          isInitialized = memoized == 1;
        } else {
          result.initialized = 1;
          isInitialized = true;
        }
        if (!isInitialized) {
          throw new anz();
        }
        return result;
      }

      @Override
      public final ani.if_ ˊ(ane input, ang extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final ani.if_ ˊ(ani other) {
        return mergeFrom((Caching) other);
      }

      @Override
      public final ani.if_ ˋ(ane input, ang extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final ani ˋ() {
        return Caching.getDefaultInstance();
      }

      @Override
      public final ani.if_ ˏ() {
        return new Builder().mergeFrom(buildPartial());
      }

      @Override
      public final ani.if_ ᐝ() {
        return new Builder().mergeFrom(buildPartial());
      }

      Builder() {}

      /**
       * Copies all three values and carries over only the presence bits that were set in the
       * builder.
       */
      public final Caching buildPartial() {
        final Caching result = new Caching(this, (byte) 0);
        int from_bitField0_ = bitField0_;
        int _bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          _bitField0_ |= 0x00000001;
        }
        result.cacheMode = cacheMode;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          _bitField0_ |= 0x00000002;
        }
        result.maxAge = maxAge;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          _bitField0_ |= 0x00000004;
        }
        result.maxSize = maxSize;
        result.presence = _bitField0_;
        return result;
      }

      /**
       * Copies each field present in other and sets its bit; a present but null cacheMode throws
       * NullPointerException before anything is changed for that field.
       */
      public final Builder mergeFrom(Caching other) {
        if (other == Caching.getDefaultInstance()) return this;
        if (((other.presence & 0x00000001) == 0x00000001)) {
          CacheMode value = other.cacheMode;
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          cacheMode = value;
        }
        if (((other.presence & 0x00000002) == 0x00000002)) {
          bitField0_ |= 0x00000002;
          maxAge = other.maxAge;
        }
        if (((other.presence & 0x00000004) == 0x00000004)) {
          bitField0_ |= 0x00000004;
          maxSize = other.maxSize;
        }
        ι = ι.ˊ(other.unknownFields);
        return this;
      }

      @Override
      public final boolean ˎ() {
        return true;
      }

      /**
       * Same parse-then-merge path as Profile.Builder, including merging a partial result before
       * rethrowing.
       */
      private Builder mergeFrom(ane input,
                                ang extensionRegistry) {
        try {
          Caching parsedMessage = null;
          try {
            parsedMessage = PARSER.ˊ(input, extensionRegistry);
          } catch (anl e) {
            parsedMessage = (Caching) e.ˊ;
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }

      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }

    /**
     * Three cache modes with wire numbers 1 to 3.
     */
    public enum CacheMode
        implements ank.if_ {
      NO_CACHE(1),
      PRIVATE(2),
      PUBLIC(3);

      private static ank.u2ca<CacheMode> internalValueMap = new CacheModeMap();
      final int value;

      @Override
      public final int ˊ() { return value; }

      /**
       * Maps a wire number back to its constant; any other number, 0 included, gives null, which
       * the parser treats as an unknown field.
       */
      public static CacheMode forNumber(int value) {
        switch (value) {
          case 1: return NO_CACHE;
          case 2: return PRIVATE;
          case 3: return PUBLIC;
          default: return null;
        }
      }

      CacheMode(int value) {
        this.value = value;
      }
    }
  }

  public interface CachingOrBuilder
      extends anr {
  }

  /**
   * Ten repeated int fields, values1 to values10, numbered 1 to 10 in that order. Parsing accepts
   * single entries and packed runs for each, but writing always emits one tag per value.
   */
  public static final class Indices extends ani implements IndicesOrBuilder {
    public static ant<Indices> PARSER = new IndicesParser();
    private static volatile ans mutableDefault = null;
    private static final Indices DEFAULT_INSTANCE = new Indices();
    /**
     * Package-private so Indices.Builder.ʽ can set the memo directly.
     */
    byte initialized = -1;
    private int sizeCache = -1;
    private final and unknownFields;
    private List<Integer> values1;
    private List<Integer> values2;
    private List<Integer> values3;
    private List<Integer> values4;
    private List<Integer> values5;
    private List<Integer> values6;
    private List<Integer> values7;
    private List<Integer> values8;
    private List<Integer> values9;
    private List<Integer> values10;

    static {
      // Without this the default instance's ten lists would be null.
      DEFAULT_INSTANCE.initFields();
    }

    /**
     * The byte argument is ignored; the overload only forwards to the private builder constructor.
     */
    Indices(Builder builder, byte tag) {
      this(builder);
    }

    Indices(ane input, ang extensionRegistry, byte tag) {
      this(input, extensionRegistry);
    }

    @Override
    public final ani.if_ ʻ() {
      return new Builder();
    }

    @Override
    public final ani ʼ() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final ani.if_ ᐝ() {
      return new Builder().mergeFrom(this);
    }

    private Indices(Builder builder) {
      super((byte) 0);
      unknownFields = builder.ι;
    }

    private Indices() {
      unknownFields = and.ˋ;
    }

    public static Indices getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    // For packed fields the remaining bytes before the current limit are
    // computed inline: -1 when no limit is set, else limit minus position.
    private Indices(ane input, ang extensionRegistry) {
      try {
        // Every list starts empty, so fields absent from the stream read as empty.
        initFields();
        // Bits 0x01 to 0x200 record which of values1 to values10 were created in this parse and
        // must be frozen.
        int mutable_bitField0_ = 0;
        and.u2ca unknownFieldsCodedOutput =
            and.ʽ();
        anf unknownFieldsOutput =
            new anf(unknownFieldsCodedOutput,
                new byte[4096]);
        try {
          boolean done = false;
          while (!done) {
            int tag = input.ˊ();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!ˊ(input, unknownFieldsOutput,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 carrying one varint; tag 10 below is the same field as a
              // length-delimited packed run. Both append to the same list, so mixed encodings
              // combine in stream order.
              case 8: {
                if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                  values1 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000001;
                }
                values1.add(input.ˋ());
                break;
              }
              case 10: {
                // The run's length bounds the reading; the previous limit is kept in oldLimit and
                // put back once the run is consumed.
                int oldLimit = input.ˊ(input.ͺ());
                // The list is created only when values remain in the run, so an empty packed run
                // leaves the shared empty list in place.
                if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)
                    && (input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values1 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000001;
                }
                while ((input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values1.add(input
                      .ˋ());
                }
                // Restoring the old limit lets the outer loop continue reading tags past the run.
                input.ʻ = oldLimit;
                input.ˈ();
                break;
              }
              // Fields 2 to 10 repeat the same pair of cases: tag 8n for a single value of field n
              // and 8n + 2 for a packed run of it.
              case 16: {
                if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                  values2 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000002;
                }
                values2.add(input.ˋ());
                break;
              }
              case 18: {
                int oldLimit = input.ˊ(input.ͺ());
                if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)
                    && (input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values2 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000002;
                }
                while ((input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values2.add(input
                      .ˋ());
                }
                input.ʻ = oldLimit;
                input.ˈ();
                break;
              }
              case 24: {
                if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                  values3 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000004;
                }
                values3.add(input.ˋ());
                break;
              }
              case 26: {
                int oldLimit = input.ˊ(input.ͺ());
                if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)
                    && (input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values3 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000004;
                }
                while ((input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values3.add(input
                      .ˋ());
                }
                input.ʻ = oldLimit;
                input.ˈ();
                break;
              }
              case 32: {
                if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                  values4 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000008;
                }
                values4.add(input.ˋ());
                break;
              }
              case 34: {
                int oldLimit = input.ˊ(input.ͺ());
                if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)
                    && (input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values4 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000008;
                }
                while ((input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values4.add(input
                      .ˋ());
                }
                input.ʻ = oldLimit;
                input.ˈ();
                break;
              }
              case 40: {
                if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                  values5 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000010;
                }
                values5.add(input.ˋ());
                break;
              }
              case 42: {
                int oldLimit = input.ˊ(input.ͺ());
                if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)
                    && (input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values5 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000010;
                }
                while ((input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values5.add(input
                      .ˋ());
                }
                input.ʻ = oldLimit;
                input.ˈ();
                break;
              }
              case 48: {
                if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
                  values6 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000020;
                }
                values6.add(input.ˋ());
                break;
              }
              case 50: {
                int oldLimit = input.ˊ(input.ͺ());
                if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)
                    && (input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values6 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000020;
                }
                while ((input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values6.add(input
                      .ˋ());
                }
                input.ʻ = oldLimit;
                input.ˈ();
                break;
              }
              case 56: {
                if ((mutable_bitField0_ & 0x00000040) != 0x00000040) {
                  values7 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000040;
                }
                values7.add(input.ˋ());
                break;
              }
              case 58: {
                int oldLimit = input.ˊ(input.ͺ());
                if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)
                    && (input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values7 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000040;
                }
                while ((input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values7.add(input
                      .ˋ());
                }
                input.ʻ = oldLimit;
                input.ˈ();
                break;
              }
              case 64: {
                if ((mutable_bitField0_ & 0x00000080) != 0x00000080) {
                  values8 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000080;
                }
                values8.add(input.ˋ());
                break;
              }
              case 66: {
                int oldLimit = input.ˊ(input.ͺ());
                if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)
                    && (input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values8 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000080;
                }
                while ((input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values8.add(input
                      .ˋ());
                }
                input.ʻ = oldLimit;
                input.ˈ();
                break;
              }
              case 72: {
                if ((mutable_bitField0_ & 0x00000100) != 0x00000100) {
                  values9 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000100;
                }
                values9.add(input.ˋ());
                break;
              }
              case 74: {
                int oldLimit = input.ˊ(input.ͺ());
                if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)
                    && (input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values9 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000100;
                }
                while ((input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values9.add(input
                      .ˋ());
                }
                input.ʻ = oldLimit;
                input.ˈ();
                break;
              }
              case 80: {
                if ((mutable_bitField0_ & 0x00000200) != 0x00000200) {
                  values10 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000200;
                }
                values10.add(input.ˋ());
                break;
              }
              case 82: {
                int oldLimit = input.ˊ(input.ͺ());
                if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)
                    && (input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values10 =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000200;
                }
                while ((input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  values10.add(input
                      .ˋ());
                }
                input.ʻ = oldLimit;
                input.ˈ();
                break;
              }
            }
          }
        } catch (anl e) {
          e.ˊ = this;
          throw e;
        } catch (IOException e) {
          anl ioe = new anl(e.getMessage());
          ioe.ˊ = this;
          throw ioe;
        } finally {
          // Runs on success and failure alike, freezing every list this parse created.
          if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
            values1 = Collections.unmodifiableList(values1);
          }
          if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
            values2 = Collections.unmodifiableList(values2);
          }
          if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
            values3 = Collections.unmodifiableList(values3);
          }
          if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
            values4 = Collections.unmodifiableList(values4);
          }
          if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
            values5 = Collections.unmodifiableList(values5);
          }
          if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
            values6 = Collections.unmodifiableList(values6);
          }
          if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
            values7 = Collections.unmodifiableList(values7);
          }
          if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
            values8 = Collections.unmodifiableList(values8);
          }
          if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
            values9 = Collections.unmodifiableList(values9);
          }
          if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
            values10 = Collections.unmodifiableList(values10);
          }
          try {
            if (unknownFieldsOutput.ˎ != null) {
              unknownFieldsOutput.ˊ();
            }
          } catch (IOException e) {
          } finally {
            unknownFields =
                unknownFieldsCodedOutput.ˊ();
          }
          ι();
        }
      } catch (Throwable t) {
        // Checked exceptions leave undeclared through sneakyThrow.
        throw sneakyThrow(t);
      }
    }

    @Override
    public final ant<Indices> ˋ() {
      return PARSER;
    }

    /**
     * Used by the parse constructor and by the static block for the default instance.
     */
    private void initFields() {
      values1 = Collections.emptyList();
      values2 = Collections.emptyList();
      values3 = Collections.emptyList();
      values4 = Collections.emptyList();
      values5 = Collections.emptyList();
      values6 = Collections.emptyList();
      values7 = Collections.emptyList();
      values8 = Collections.emptyList();
      values9 = Collections.emptyList();
      values10 = Collections.emptyList();
    }

    @Override
    public final boolean ˎ() {
      byte isInitialized = initialized;
      if (isInitialized != -1) return isInitialized == 1;

      initialized = (byte)1;
      return true;
    }

    @Override
    public final void ˊ(anf output)
                        throws IOException {
      ˏ();
      for (int i = 0; i < values1.size(); i++) {
        int value = values1.get(i);
        output.ˊ(aoe.ˊ(1, 0));
        // Negative values are widened to long, which the size count charges as 10 bytes.
        if (value >= 0) {
          output.ˊ(value);
        } else {
          output.ˊ((long) value);
        }
      }
      for (int i = 0; i < values2.size(); i++) {
        int value = values2.get(i);
        output.ˊ(aoe.ˊ(2, 0));
        if (value >= 0) {
          output.ˊ(value);
        } else {
          output.ˊ((long) value);
        }
      }
      for (int i = 0; i < values3.size(); i++) {
        int value = values3.get(i);
        output.ˊ(aoe.ˊ(3, 0));
        if (value >= 0) {
          output.ˊ(value);
        } else {
          output.ˊ((long) value);
        }
      }
      for (int i = 0; i < values4.size(); i++) {
        int value = values4.get(i);
        output.ˊ(aoe.ˊ(4, 0));
        if (value >= 0) {
          output.ˊ(value);
        } else {
          output.ˊ((long) value);
        }
      }
      for (int i = 0; i < values5.size(); i++) {
        int value = values5.get(i);
        output.ˊ(aoe.ˊ(5, 0));
        if (value >= 0) {
          output.ˊ(value);
        } else {
          output.ˊ((long) value);
        }
      }
      for (int i = 0; i < values6.size(); i++) {
        int value = values6.get(i);
        output.ˊ(aoe.ˊ(6, 0));
        if (value >= 0) {
          output.ˊ(value);
        } else {
          output.ˊ((long) value);
        }
      }
      for (int i = 0; i < values7.size(); i++) {
        int value = values7.get(i);
        output.ˊ(aoe.ˊ(7, 0));
        if (value >= 0) {
          output.ˊ(value);
        } else {
          output.ˊ((long) value);
        }
      }
      for (int i = 0; i < values8.size(); i++) {
        int value = values8.get(i);
        output.ˊ(aoe.ˊ(8, 0));
        if (value >= 0) {
          output.ˊ(value);
        } else {
          output.ˊ((long) value);
        }
      }
      for (int i = 0; i < values9.size(); i++) {
        int value = values9.get(i);
        output.ˊ(aoe.ˊ(9, 0));
        if (value >= 0) {
          output.ˊ(value);
        } else {
          output.ˊ((long) value);
        }
      }
      for (int i = 0; i < values10.size(); i++) {
        int value = values10.get(i);
        output.ˊ(aoe.ˊ(10, 0));
        if (value >= 0) {
          output.ˊ(value);
        } else {
          output.ˊ((long) value);
        }
      }
      output.ˊ(unknownFields, unknownFields.ˊ());
    }

    @Override
    public final int ˏ() {
      int size = sizeCache;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < values1.size(); i++) {
          int value = values1.get(i);
          dataSize += value >= 0 ? anf.ˋ(value) : 10;
        }
        size += dataSize;
        size += 1 * values1.size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < values2.size(); i++) {
          int value = values2.get(i);
          dataSize += value >= 0 ? anf.ˋ(value) : 10;
        }
        size += dataSize;
        size += 1 * values2.size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < values3.size(); i++) {
          int value = values3.get(i);
          dataSize += value >= 0 ? anf.ˋ(value) : 10;
        }
        size += dataSize;
        size += 1 * values3.size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < values4.size(); i++) {
          int value = values4.get(i);
          dataSize += value >= 0 ? anf.ˋ(value) : 10;
        }
        size += dataSize;
        size += 1 * values4.size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < values5.size(); i++) {
          int value = values5.get(i);
          dataSize += value >= 0 ? anf.ˋ(value) : 10;
        }
        size += dataSize;
        size += 1 * values5.size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < values6.size(); i++) {
          int value = values6.get(i);
          dataSize += value >= 0 ? anf.ˋ(value) : 10;
        }
        size += dataSize;
        size += 1 * values6.size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < values7.size(); i++) {
          int value = values7.get(i);
          dataSize += value >= 0 ? anf.ˋ(value) : 10;
        }
        size += dataSize;
        size += 1 * values7.size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < values8.size(); i++) {
          int value = values8.get(i);
          dataSize += value >= 0 ? anf.ˋ(value) : 10;
        }
        size += dataSize;
        size += 1 * values8.size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < values9.size(); i++) {
          int value = values9.get(i);
          dataSize += value >= 0 ? anf.ˋ(value) : 10;
        }
        size += dataSize;
        size += 1 * values9.size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < values10.size(); i++) {
          int value = values10.get(i);
          dataSize += value >= 0 ? anf.ˋ(value) : 10;
        }
        size += dataSize;
        size += 1 * values10.size();
      }
      size += unknownFields.ˊ();
      sizeCache = size;
      return size;
    }

    @Override
    protected final Object writeReplace()
        {
      return super.writeReplace();
    }

    @Override
    public final boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Indices)) {
        return super.equals(obj);
      }
      Indices other = (Indices) obj;

      boolean result = true;
      result = result && values1
          .equals(other.values1);
      result = result && values2
          .equals(other.values2);
      result = result && values3
          .equals(other.values3);
      result = result && values4
          .equals(other.values4);
      result = result && values5
          .equals(other.values5);
      result = result && values6
          .equals(other.values6);
      result = result && values7
          .equals(other.values7);
      result = result && values8
          .equals(other.values8);
      result = result && values9
          .equals(other.values9);
      result = result && values10
          .equals(other.values10);
      return result;
    }

    @Override
    public final int hashCode() {
      if (ʼ != 0) return ʼ;

      int hash = 779;
      hash = hash + Indices.class.hashCode();
      if (values1.size() > 0) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + values1.hashCode();
      }
      if (values2.size() > 0) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + values2.hashCode();
      }
      if (values3.size() > 0) {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + values3.hashCode();
      }
      if (values4.size() > 0) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + values4.hashCode();
      }
      if (values5.size() > 0) {
        hash = (37 * hash) + 5;
        hash = (53 * hash) + values5.hashCode();
      }
      if (values6.size() > 0) {
        hash = (37 * hash) + 6;
        hash = (53 * hash) + values6.hashCode();
      }
      if (values7.size() > 0) {
        hash = (37 * hash) + 7;
        hash = (53 * hash) + values7.hashCode();
      }
      if (values8.size() > 0) {
        hash = (37 * hash) + 8;
        hash = (53 * hash) + values8.hashCode();
      }
      if (values9.size() > 0) {
        hash = (37 * hash) + 9;
        hash = (53 * hash) + values9.hashCode();
      }
      if (values10.size() > 0) {
        hash = (37 * hash) + 10;
        hash = (53 * hash) + values10.hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      ʼ = hash;
      return hash;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Holds only list-ownership bits, 0x01 to 0x200 for values1 to values10, in the same layout
     * the parser uses.
     */
    public static final class Builder extends ani.if_
        implements IndicesOrBuilder {
      private int bitField0_;
      private List<Integer> values1 = Collections.emptyList();
      private List<Integer> values2 = Collections.emptyList();
      private List<Integer> values3 = Collections.emptyList();
      private List<Integer> values4 = Collections.emptyList();
      private List<Integer> values5 = Collections.emptyList();
      private List<Integer> values6 = Collections.emptyList();
      private List<Integer> values7 = Collections.emptyList();
      private List<Integer> values8 = Collections.emptyList();
      private List<Integer> values9 = Collections.emptyList();
      private List<Integer> values10 = Collections.emptyList();

      @Override
      public final Object clone() {
        return new Builder().mergeFrom(buildPartial());
      }

      @Override
      public final ani ʻ() {
        return buildPartial();
      }

      @Override
      public final ani ʼ() {
        return Indices.getDefaultInstance();
      }

      /**
       * buildPartial always returns a fresh result with memo -1, so the memo is set to 1 and the
       * anz branch is not reached from here.
       */
      @Override
      public final ani ʽ() {
        Indices result = buildPartial();
        boolean isInitialized;
        byte memoized = result.initialized;
        if (memoized != -1) {
          isInitialized = memoized == 1;
        } else {
          result.initialized = 1;
          isInitialized = true;
        }
        if (!isInitialized) {
          throw new anz();
        }
        return result;
      }

      @Override
      public final ani.if_ ˊ(ane input, ang extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final ani.if_ ˊ(ani other) {
        return mergeFrom((Indices) other);
      }

      @Override
      public final ani.if_ ˋ(ane input, ang extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final ani ˋ() {
        return Indices.getDefaultInstance();
      }

      @Override
      public final ani.if_ ˏ() {
        return new Builder().mergeFrom(buildPartial());
      }

      @Override
      public final ani.if_ ᐝ() {
        return new Builder().mergeFrom(buildPartial());
      }

      Builder() {}

      /**
       * Freezes each owned list and clears its bit so a later append on the builder copies instead
       * of changing the built message.
       */
      private Indices buildPartial() {
        Indices result = new Indices(this, (byte) 0);
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          values1 = Collections.unmodifiableList(values1);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.values1 = values1;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          values2 = Collections.unmodifiableList(values2);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.values2 = values2;
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          values3 = Collections.unmodifiableList(values3);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.values3 = values3;
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          values4 = Collections.unmodifiableList(values4);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.values4 = values4;
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          values5 = Collections.unmodifiableList(values5);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.values5 = values5;
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          values6 = Collections.unmodifiableList(values6);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.values6 = values6;
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          values7 = Collections.unmodifiableList(values7);
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.values7 = values7;
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          values8 = Collections.unmodifiableList(values8);
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.values8 = values8;
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          values9 = Collections.unmodifiableList(values9);
          bitField0_ = (bitField0_ & ~0x00000100);
        }
        result.values9 = values9;
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          values10 = Collections.unmodifiableList(values10);
          bitField0_ = (bitField0_ & ~0x00000200);
        }
        result.values10 = values10;
        return result;
      }

      /**
       * An empty list adopts other's list without copying; a non-empty one is made owned and
       * other's values are appended after its own.
       */
      public final Builder mergeFrom(Indices other) {
        if (other == Indices.getDefaultInstance()) return this;
        if (!other.values1.isEmpty()) {
          if (values1.isEmpty()) {
            values1 = other.values1;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureValues1Mutable();
            values1.addAll(other.values1);
          }
        }
        if (!other.values2.isEmpty()) {
          if (values2.isEmpty()) {
            values2 = other.values2;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureValues2Mutable();
            values2.addAll(other.values2);
          }
        }
        if (!other.values3.isEmpty()) {
          if (values3.isEmpty()) {
            values3 = other.values3;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureValues3Mutable();
            values3.addAll(other.values3);
          }
        }
        if (!other.values4.isEmpty()) {
          if (values4.isEmpty()) {
            values4 = other.values4;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureValues4Mutable();
            values4.addAll(other.values4);
          }
        }
        if (!other.values5.isEmpty()) {
          if (values5.isEmpty()) {
            values5 = other.values5;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureValues5Mutable();
            values5.addAll(other.values5);
          }
        }
        if (!other.values6.isEmpty()) {
          if (values6.isEmpty()) {
            values6 = other.values6;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureValues6Mutable();
            values6.addAll(other.values6);
          }
        }
        if (!other.values7.isEmpty()) {
          if (values7.isEmpty()) {
            values7 = other.values7;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensureValues7Mutable();
            values7.addAll(other.values7);
          }
        }
        if (!other.values8.isEmpty()) {
          if (values8.isEmpty()) {
            values8 = other.values8;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureValues8Mutable();
            values8.addAll(other.values8);
          }
        }
        if (!other.values9.isEmpty()) {
          if (values9.isEmpty()) {
            values9 = other.values9;
            bitField0_ = (bitField0_ & ~0x00000100);
          } else {
            ensureValues9Mutable();
            values9.addAll(other.values9);
          }
        }
        if (!other.values10.isEmpty()) {
          if (values10.isEmpty()) {
            values10 = other.values10;
            bitField0_ = (bitField0_ & ~0x00000200);
          } else {
            ensureValues10Mutable();
            values10.addAll(other.values10);
          }
        }
        ι = ι.ˊ(other.unknownFields);
        return this;
      }

      @Override
      public final boolean ˎ() {
        return true;
      }

      /**
       * Same parse-then-merge path as the other builders, merging a partial result before
       * rethrowing.
       */
      private Builder mergeFrom(ane input,
                                ang extensionRegistry) {
        try {
          Indices parsedMessage = null;
          try {
            parsedMessage = PARSER.ˊ(input, extensionRegistry);
          } catch (anl e) {
            parsedMessage = (Indices) e.ˊ;
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }

      /**
       * Copies once into a new ArrayList; the set bit prevents recopying until buildPartial or an
       * adopting merge clears it.
       */
      private void ensureValues1Mutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          values1 = new ArrayList<Integer>(values1);
          bitField0_ |= 0x00000001;
         }
      }

      private void ensureValues2Mutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          values2 = new ArrayList<Integer>(values2);
          bitField0_ |= 0x00000002;
         }
      }

      private void ensureValues3Mutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          values3 = new ArrayList<Integer>(values3);
          bitField0_ |= 0x00000004;
         }
      }

      private void ensureValues4Mutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          values4 = new ArrayList<Integer>(values4);
          bitField0_ |= 0x00000008;
         }
      }

      private void ensureValues5Mutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          values5 = new ArrayList<Integer>(values5);
          bitField0_ |= 0x00000010;
         }
      }

      private void ensureValues6Mutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          values6 = new ArrayList<Integer>(values6);
          bitField0_ |= 0x00000020;
         }
      }

      private void ensureValues7Mutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          values7 = new ArrayList<Integer>(values7);
          bitField0_ |= 0x00000040;
         }
      }

      private void ensureValues8Mutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          values8 = new ArrayList<Integer>(values8);
          bitField0_ |= 0x00000080;
         }
      }

      private void ensureValues9Mutable() {
        if (!((bitField0_ & 0x00000100) == 0x00000100)) {
          values9 = new ArrayList<Integer>(values9);
          bitField0_ |= 0x00000100;
         }
      }

      private void ensureValues10Mutable() {
        if (!((bitField0_ & 0x00000200) == 0x00000200)) {
          values10 = new ArrayList<Integer>(values10);
          bitField0_ |= 0x00000200;
         }
      }

      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }

  /**
   * Marker type implemented by both Indices and its Builder.
   */
  public interface IndicesOrBuilder
      extends anr {
  }

  /**
   * Message whose field 2, second, is required: first (field 1) and sixth (field 6) are booleans,
   * fourth (field 4) is an int and third (field 3) is a repeated int that may arrive packed. There
   * is no field 5.
   */
  public static final class Flags extends ani implements FlagsOrBuilder {
    public static ant<Flags> PARSER = new FlagsParser();
    private static volatile ans mutableDefault = null;
    private static final Flags DEFAULT_INSTANCE = new Flags();
    private byte initialized = -1;
    private int sizeCache = -1;
    private final and unknownFields;
    private List<Integer> third;
    int second;
    int fourth;
    boolean sixth;
    boolean first;
    /**
     * Presence bits: second 0x01, fourth 0x02, sixth 0x04, first 0x08; the builder uses the next
     * bit up for each, leaving 0x01 for third's ownership.
     */
    int presence;

    static {
      // Fills the default instance, whose presence stays 0, so its ˎ() fails because second is
      // unset.
      DEFAULT_INSTANCE.third = Collections.emptyList();
      DEFAULT_INSTANCE.second = 0;
      DEFAULT_INSTANCE.fourth = 0;
      DEFAULT_INSTANCE.sixth = false;
      DEFAULT_INSTANCE.first = false;
    }

    /**
     * The byte argument is ignored; the overload only forwards to the private builder constructor.
     */
    Flags(Builder builder, byte tag) {
      this(builder);
    }

    Flags(ane input, ang extensionRegistry, byte tag) {
      this(input, extensionRegistry);
    }

    @Override
    public final ani.if_ ʻ() {
      return new Builder();
    }

    @Override
    public final ani ʼ() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final ani.if_ ᐝ() {
      return new Builder().mergeFrom(this);
    }

    private Flags(Builder builder) {
      super((byte) 0);
      unknownFields = builder.ι;
    }

    private Flags() {
      unknownFields = and.ˋ;
    }

    public static Flags getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private Flags(ane input, ang extensionRegistry) {
      try {
        // Defaults are set before reading so absent fields keep them.
        first = false;
        second = 0;
        third = Collections.emptyList();
        fourth = 0;
        sixth = false;
        int mutable_bitField0_ = 0;
        and.u2ca unknownFieldsCodedOutput =
            and.ʽ();
        anf unknownFieldsOutput =
            new anf(unknownFieldsCodedOutput,
                new byte[4096]);
        try {
          boolean done = false;
          while (!done) {
            int tag = input.ˊ();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!ˊ(input, unknownFieldsOutput,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                // Field 1 is read as an int and becomes true for any nonzero value, so a 2 on the
                // wire also reads as true.
                presence |= 0x00000008;
                first = input.ͺ() != 0;
                break;
              }
              case 16: {
                // Setting bit 0x01 is what lets this message pass ˎ().
                presence |= 0x00000001;
                second = input.ͺ();
                break;
              }
              case 24: {
                // Single entries and packed runs append to the same list, in stream order.
                if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                  third =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000001;
                }
                third.add(input.ˋ());
                break;
              }
              case 26: {
                // Packed values: read while bytes remain before the limit
                // (-1 when no limit is set).
                int oldLimit = input.ˊ(input.ͺ());
                if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)
                    && (input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  third =
                      new ArrayList<Integer>();
                  mutable_bitField0_ |= 0x00000001;
                }
                while ((input.ʻ == Integer.MAX_VALUE ? -1 : input.ʻ - (input.ᐝ + input.ˎ)) > 0) {
                  third.add(input
                      .ˋ());
                }
                input.ʻ = oldLimit;
                input.ˈ();
                break;
              }
              case 32: {
                presence |= 0x00000002;
                // fourth is tag 32, field 4 as a varint, and sets bit 0x02.
                fourth = input.ˋ();
                break;
              }
              case 48: {
                presence |= 0x00000004;
                // sixth is tag 48, field 6, and sets bit 0x04; unlike first, its boolean comes
                // from a separate read.
                sixth = input.ˎ();
                break;
              }
            }
          }
        } catch (anl e) {
          e.ˊ = this;
          throw e;
        } catch (IOException e) {
          anl ioe = new anl(e.getMessage());
          ioe.ˊ = this;
          throw ioe;
        } finally {
          // Freezes third only if this parse created it; otherwise it is still the shared empty
          // list.
          if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
            third = Collections.unmodifiableList(third);
          }
          try {
            if (unknownFieldsOutput.ˎ != null) {
              unknownFieldsOutput.ˊ();
            }
          } catch (IOException e) {
          } finally {
            unknownFields =
                unknownFieldsCodedOutput.ˊ();
          }
          ι();
        }
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    }

    @Override
    public final ant<Flags> ˋ() {
      return PARSER;
    }

    @Override
    public final boolean ˎ() {
      byte isInitialized = initialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!((presence & 0x00000001) == 0x00000001)) {
        initialized = (byte)0;
        return false;
      }
      initialized = (byte)1;
      return true;
    }

    @Override
    public final void ˊ(anf output)
                        throws IOException {
      ˏ();
      if (((presence & 0x00000008) == 0x00000008)) {
        output.ˊ(aoe.ˊ(1, 0));
        output.ˊ((byte) (first ? 1 : 0));
      }
      if (((presence & 0x00000001) == 0x00000001)) {
        output.ˊ(aoe.ˊ(2, 0));
        if (second >= 0) {
          output.ˊ(second);
        } else {
          output.ˊ((long) second);
        }
      }
      // third is written one tag per value, even if it was read as a packed run.
      for (int i = 0; i < third.size(); i++) {
        int value = third.get(i);
        output.ˊ(aoe.ˊ(3, 0));
        if (value >= 0) {
          output.ˊ(value);
        } else {
          output.ˊ((long) value);
        }
      }
      if (((presence & 0x00000002) == 0x00000002)) {
        output.ˊ(aoe.ˊ(4, 0));
        if (fourth >= 0) {
          output.ˊ(fourth);
        } else {
          output.ˊ((long) fourth);
        }
      }
      if (((presence & 0x00000004) == 0x00000004)) {
        output.ˊ(aoe.ˊ(6, 0));
        output.ˊ((byte) (sixth ? 1 : 0));
      }
      output.ˊ(unknownFields, unknownFields.ˊ());
    }

    @Override
    public final int ˏ() {
      int size = sizeCache;
      if (size != -1) return size;

      size = 0;
      if (((presence & 0x00000008) == 0x00000008)) {
        size += anf.ˋ(aoe.ˊ(1, 0)) + 1;
      }
      if (((presence & 0x00000001) == 0x00000001)) {
        size += anf.ˋ(aoe.ˊ(2, 0)) + (second >= 0 ? anf.ˋ(second) : 10);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < third.size(); i++) {
          int value = third.get(i);
          dataSize += value >= 0 ? anf.ˋ(value) : 10;
        }
        size += dataSize;
        size += 1 * third.size();
      }
      if (((presence & 0x00000002) == 0x00000002)) {
        size += anf.ˋ(aoe.ˊ(4, 0)) + (fourth >= 0 ? anf.ˋ(fourth) : 10);
      }
      if (((presence & 0x00000004) == 0x00000004)) {
        size += anf.ˋ(aoe.ˊ(6, 0)) + 1;
      }
      size += unknownFields.ˊ();
      sizeCache = size;
      return size;
    }

    @Override
    protected final Object writeReplace()
        {
      return super.writeReplace();
    }

    @Override
    public final boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Flags)) {
        return super.equals(obj);
      }
      Flags other = (Flags) obj;

      boolean result = true;
      result = result && third
          .equals(other.third);
      result = result && ((presence & 0x00000001) == 0x00000001) ==
          ((other.presence & 0x00000001) == 0x00000001);
      if (((presence & 0x00000001) == 0x00000001)) {
        result = result && (second
            == other.second);
      }
      result = result && ((presence & 0x00000002) == 0x00000002) ==
          ((other.presence & 0x00000002) == 0x00000002);
      if (((presence & 0x00000002) == 0x00000002)) {
        result = result && (fourth
            == other.fourth);
      }
      result = result && ((presence & 0x00000004) == 0x00000004) ==
          ((other.presence & 0x00000004) == 0x00000004);
      if (((presence & 0x00000004) == 0x00000004)) {
        result = result && (sixth
            == other.sixth);
      }
      result = result && ((presence & 0x00000008) == 0x00000008) ==
          ((other.presence & 0x00000008) == 0x00000008);
      if (((presence & 0x00000008) == 0x00000008)) {
        result = result && (first
            == other.first);
      }
      return result;
    }

    @Override
    public final int hashCode() {
      if (ʼ != 0) return ʼ;

      int hash = 779;
      hash = hash + Flags.class.hashCode();
      if (third.size() > 0) {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + third.hashCode();
      }
      if (((presence & 0x00000001) == 0x00000001)) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + second;
      }
      if (((presence & 0x00000002) == 0x00000002)) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + fourth;
      }
      if (((presence & 0x00000004) == 0x00000004)) {
        hash = (37 * hash) + 6;
        hash = (53 * hash) + ank
            .ˊ(sixth);
      }
      if (((presence & 0x00000008) == 0x00000008)) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + ank
            .ˊ(first);
      }
      hash = (29 * hash) + unknownFields.hashCode();
      ʼ = hash;
      return hash;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Builder bits: 0x01 marks third as owned, 0x02 second, 0x04 fourth, 0x08 sixth, 0x10 first.
     */
    public static final class Builder extends ani.if_
        implements FlagsOrBuilder {
      private boolean first;
      private int bitField0_;
      private int second;
      private int fourth;
      private boolean sixth;
      private List<Integer> third = Collections.emptyList();

      @Override
      public final Object clone() {
        return new Builder().mergeFrom(buildPartial());
      }

      @Override
      public final ani ʻ() {
        return buildPartial();
      }

      @Override
      public final ani ʼ() {
        return Flags.getDefaultInstance();
      }

      /**
       * Throws anz when second was never set, since the result then fails its ˎ() check.
       */
      @Override
      public final ani ʽ() {
        Flags result = buildPartial();
        if (!result.ˎ()) {
          throw new anz();
        }
        return result;
      }

      @Override
      public final ani.if_ ˊ(ane input, ang extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final ani.if_ ˊ(ani other) {
        return mergeFrom((Flags) other);
      }

      @Override
      public final ani.if_ ˋ(ane input, ang extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final ani ˋ() {
        return Flags.getDefaultInstance();
      }

      @Override
      public final ani.if_ ˏ() {
        return new Builder().mergeFrom(buildPartial());
      }

      @Override
      public final ani.if_ ᐝ() {
        return new Builder().mergeFrom(buildPartial());
      }

      Builder() {}

      /**
       * Shifts the singular bits down one position into presence: 0x02 becomes 0x01, 0x04 0x02,
       * 0x08 0x04 and 0x10 0x08.
       */
      private Flags buildPartial() {
        Flags result = new Flags(this, (byte) 0);
        // The snapshot is taken before third's ownership bit is cleared; only its singular bits
        // are read afterwards.
        int from_bitField0_ = bitField0_;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          third = Collections.unmodifiableList(third);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.third = third;
        int _bitField0_ = 0;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          _bitField0_ |= 0x00000001;
        }
        result.second = second;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          _bitField0_ |= 0x00000002;
        }
        result.fourth = fourth;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          _bitField0_ |= 0x00000004;
        }
        result.sixth = sixth;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          _bitField0_ |= 0x00000008;
        }
        result.first = first;
        result.presence = _bitField0_;
        return result;
      }

      /**
       * third is concatenated copy-on-write; each singular field present in other overwrites ours
       * and sets its builder bit, one position above the matching presence bit.
       */
      public final Builder mergeFrom(Flags other) {
        if (other == Flags.getDefaultInstance()) return this;
        if (!other.third.isEmpty()) {
          if (third.isEmpty()) {
            third = other.third;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureThirdMutable();
            third.addAll(other.third);
          }
        }
        if (((other.presence & 0x00000001) == 0x00000001)) {
          bitField0_ |= 0x00000002;
          second = other.second;
        }
        if (((other.presence & 0x00000002) == 0x00000002)) {
          bitField0_ |= 0x00000004;
          fourth = other.fourth;
        }
        if (((other.presence & 0x00000004) == 0x00000004)) {
          bitField0_ |= 0x00000008;
          sixth = other.sixth;
        }
        if (((other.presence & 0x00000008) == 0x00000008)) {
          bitField0_ |= 0x00000010;
          first = other.first;
        }
        ι = ι.ˊ(other.unknownFields);
        return this;
      }

      @Override
      public final boolean ˎ() {
        return (bitField0_ & 0x00000002) == 0x00000002;
      }

      /**
       * Same parse-then-merge path as the other builders, merging a partial result before
       * rethrowing.
       */
      private Builder mergeFrom(ane input,
                                ang extensionRegistry) {
        try {
          Flags parsedMessage = null;
          try {
            parsedMessage = PARSER.ˊ(input, extensionRegistry);
          } catch (anl e) {
            parsedMessage = (Flags) e.ˊ;
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }

      /**
       * Copies once into a new ArrayList and marks third as owned.
       */
      private void ensureThirdMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          third = new ArrayList<Integer>(third);
          bitField0_ |= 0x00000001;
         }
      }

      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }

  /**
   * Marker type implemented by both Flags and its Builder.
   */
  public interface FlagsOrBuilder
      extends anr {
  }

  /**
   * Message with two required varint fields, first (field 1) and second (field 2); both must be
   * present for ˎ() to pass.
   */
  public static final class Size extends ani implements SizeOrBuilder {
    public static ant<Size> PARSER = new SizeParser();
    private static volatile ans mutableDefault = null;
    private static final Size DEFAULT_INSTANCE = new Size();
    private byte initialized = -1;
    private int sizeCache = -1;
    private final and unknownFields;
    int first;
    int second;
    /**
     * Presence bits: first 0x01, second 0x02.
     */
    int presence;

    static {
      // Fills the default instance, whose presence stays 0, so it fails ˎ().
      DEFAULT_INSTANCE.first = 0;
      DEFAULT_INSTANCE.second = 0;
    }

    /**
     * The byte argument is ignored; the overload only forwards to the private builder constructor.
     */
    Size(Builder builder, byte tag) {
      this(builder);
    }

    Size(ane input, ang extensionRegistry, byte tag) {
      this(input, extensionRegistry);
    }

    @Override
    public final ani.if_ ʻ() {
      return new Builder();
    }

    @Override
    public final ani ʼ() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final ani.if_ ᐝ() {
      return new Builder().mergeFrom(this);
    }

    private Size(Builder builder) {
      super((byte) 0);
      unknownFields = builder.ι;
    }

    private Size() {
      unknownFields = and.ˋ;
    }

    public static Size getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private Size(ane input, ang extensionRegistry) {
      try {
        // Defaults are set before reading so an absent field reads as 0, with its presence bit
        // clear.
        first = 0;
        second = 0;
        and.u2ca unknownFieldsCodedOutput =
            and.ʽ();
        anf unknownFieldsOutput =
            new anf(unknownFieldsCodedOutput,
                new byte[4096]);
        try {
          boolean done = false;
          while (!done) {
            int tag = input.ˊ();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!ˊ(input, unknownFieldsOutput,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                // A duplicate tag overwrites the earlier value; presence is already set by the
                // first occurrence.
                presence |= 0x00000001;
                first = input.ͺ();
                break;
              }
              case 16: {
                presence |= 0x00000002;
                second = input.ͺ();
                break;
              }
            }
          }
        } catch (anl e) {
          e.ˊ = this;
          throw e;
        } catch (IOException e) {
          anl ioe = new anl(e.getMessage());
          ioe.ˊ = this;
          throw ioe;
        } finally {
          try {
            if (unknownFieldsOutput.ˎ != null) {
              unknownFieldsOutput.ˊ();
            }
          } catch (IOException e) {
          } finally {
            unknownFields =
                unknownFieldsCodedOutput.ˊ();
          }
          ι();
        }
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    }

    @Override
    public final ant<Size> ˋ() {
      return PARSER;
    }

    @Override
    public final boolean ˎ() {
      byte isInitialized = initialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!((presence & 0x00000001) == 0x00000001)) {
        initialized = (byte)0;
        return false;
      }
      if (!((presence & 0x00000002) == 0x00000002)) {
        initialized = (byte)0;
        return false;
      }
      initialized = (byte)1;
      return true;
    }

    @Override
    public final void ˊ(anf output)
                        throws IOException {
      ˏ();
      if (((presence & 0x00000001) == 0x00000001)) {
        output.ˊ(aoe.ˊ(1, 0));
        if (first >= 0) {
          output.ˊ(first);
        } else {
          output.ˊ((long) first);
        }
      }
      if (((presence & 0x00000002) == 0x00000002)) {
        output.ˊ(aoe.ˊ(2, 0));
        if (second >= 0) {
          output.ˊ(second);
        } else {
          output.ˊ((long) second);
        }
      }
      output.ˊ(unknownFields, unknownFields.ˊ());
    }

    @Override
    public final int ˏ() {
      int size = sizeCache;
      if (size != -1) return size;

      size = 0;
      if (((presence & 0x00000001) == 0x00000001)) {
        size += anf.ˋ(aoe.ˊ(1, 0)) + (first >= 0 ? anf.ˋ(first) : 10);
      }
      if (((presence & 0x00000002) == 0x00000002)) {
        size += anf.ˋ(aoe.ˊ(2, 0)) + (second >= 0 ? anf.ˋ(second) : 10);
      }
      size += unknownFields.ˊ();
      sizeCache = size;
      return size;
    }

    @Override
    protected final Object writeReplace()
        {
      return super.writeReplace();
    }

    @Override
    public final boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Size)) {
        return super.equals(obj);
      }
      Size other = (Size) obj;

      boolean result = true;
      result = result && ((presence & 0x00000001) == 0x00000001) ==
          ((other.presence & 0x00000001) == 0x00000001);
      if (((presence & 0x00000001) == 0x00000001)) {
        result = result && (first
            == other.first);
      }
      result = result && ((presence & 0x00000002) == 0x00000002) ==
          ((other.presence & 0x00000002) == 0x00000002);
      if (((presence & 0x00000002) == 0x00000002)) {
        result = result && (second
            == other.second);
      }
      return result;
    }

    @Override
    public final int hashCode() {
      if (ʼ != 0) return ʼ;

      int hash = 779;
      hash = hash + Size.class.hashCode();
      if (((presence & 0x00000001) == 0x00000001)) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + first;
      }
      if (((presence & 0x00000002) == 0x00000002)) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + second;
      }
      hash = (29 * hash) + unknownFields.hashCode();
      ʼ = hash;
      return hash;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
    }

    /**
     * Builder bits equal the presence bits, 0x01 for first and 0x02 for second, so buildPartial
     * copies them directly.
     */
    public static final class Builder extends ani.if_
        implements SizeOrBuilder {
      private int bitField0_;
      private int first;
      private int second;

      @Override
      public final Object clone() {
        return new Builder().mergeFrom(buildPartial());
      }

      @Override
      public final ani ʻ() {
        return buildPartial();
      }

      @Override
      public final ani ʼ() {
        return Size.getDefaultInstance();
      }

      @Override
      public final ani ʽ() {
        Size result = buildPartial();
        if (!result.ˎ()) {
          throw new anz();
        }
        return result;
      }

      @Override
      public final ani.if_ ˊ(ane input, ang extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final ani.if_ ˊ(ani other) {
        return mergeFrom((Size) other);
      }

      @Override
      public final ani.if_ ˋ(ane input, ang extensionRegistry) {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final ani ˋ() {
        return Size.getDefaultInstance();
      }

      @Override
      public final ani.if_ ˏ() {
        return new Builder().mergeFrom(buildPartial());
      }

      @Override
      public final ani.if_ ᐝ() {
        return new Builder().mergeFrom(buildPartial());
      }

      Builder() {}

      private Size buildPartial() {
        Size result = new Size(this, (byte) 0);
        int from_bitField0_ = bitField0_;
        int _bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          _bitField0_ |= 0x00000001;
        }
        result.first = first;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          _bitField0_ |= 0x00000002;
        }
        result.second = second;
        result.presence = _bitField0_;
        return result;
      }

      /**
       * Each field present in other overwrites ours and sets its bit; absent ones leave ours
       * unchanged.
       */
      public final Builder mergeFrom(Size other) {
        if (other == Size.getDefaultInstance()) return this;
        if (((other.presence & 0x00000001) == 0x00000001)) {
          bitField0_ |= 0x00000001;
          first = other.first;
        }
        if (((other.presence & 0x00000002) == 0x00000002)) {
          bitField0_ |= 0x00000002;
          second = other.second;
        }
        ι = ι.ˊ(other.unknownFields);
        return this;
      }

      @Override
      public final boolean ˎ() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          return false;
        }
        return (bitField0_ & 0x00000002) == 0x00000002;
      }

      /**
       * Same parse-then-merge path as the other builders, merging a partial result before
       * rethrowing.
       */
      private Builder mergeFrom(ane input,
                                ang extensionRegistry) {
        try {
          Size parsedMessage = null;
          try {
            parsedMessage = PARSER.ˊ(input, extensionRegistry);
          } catch (anl e) {
            parsedMessage = (Size) e.ˊ;
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }

      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }

  /**
   * Marker type implemented by both Size and its Builder.
   */
  public interface SizeOrBuilder
      extends anr {
  }
}
