package app.game;

import java.io.IOException;

/**
 * Message set holding Item, the element type of Options.Profile's items. Nothing in the tree
 * reads an item's fields, so Item keeps its whole encoding as it came and writes it back unchanged.
 */
public final class Items {

	public static final class Item implements anq {
		public static final ant<Item> PARSER = new ant<Item>() {
			@Override
			public Item ˊ(ane input, ang registry) throws anl {
				and.u2ca bytes = and.ʽ();
				anf out = new anf(bytes, new byte[256]);
				try {
					for (int tag = input.ˊ(); tag != 0 && input.skipField(tag, out); tag = input.ˊ()) {
					}
					out.ˊ();
				} catch (anl e) {
					throw e;
				} catch (IOException e) {
					throw new anl(e.getMessage());
				}
				return new Item(bytes.ˊ());
			}
		};
		private static final Item DEFAULT_INSTANCE = new Item(and.ˋ);

		private final and fields;

		private Item(and fields) {
			this.fields = fields;
		}

		@Override
		public final anq ʼ() {
			return DEFAULT_INSTANCE;
		}

		@Override
		public final boolean ˎ() {
			return true;
		}

		@Override
		public final int ˏ() {
			return fields.ˊ();
		}

		@Override
		public final void ˊ(anf output) throws IOException {
			output.ˊ(fields, fields.ˊ());
		}

		@Override
		public final boolean equals(Object obj) {
			return obj instanceof Item && fields.equals(((Item) obj).fields);
		}

		@Override
		public final int hashCode() {
			return fields.hashCode();
		}
	}
}
