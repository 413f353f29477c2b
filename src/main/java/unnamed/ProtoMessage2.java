/*
 * Message class holding a config submessage, name, title, note and four repeated lists. A shared
 * default instance is registered with the base class when the class loads. The runtime works with
 * the message through dynamicMethod, which reads or records the initialization flag, supplies
 * field metadata and creates instances or builders.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage2 extends GeneratedMessageBase implements ProtoMessageOrBuilder {
   private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
   private int fieldBits;
   /**
    * Starts at 2, a value dynamicMethod never writes; the store path replaces it with 0 or 1.
    */
   private byte initializedState = 2;
   private ProtoList tags;
   private ConfigMessage config;
   private String name = "";
   private String title = "";
   private ProtoList items;
   private ProtoList entries;
   private ProtoList children;
   private String note;
   public static ProtoMessage2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public ProtoMessage2() {
      this.items = emptyProtoList();
      this.entries = emptyProtoList();
      this.children = emptyProtoList();
      this.tags = emptyProtoList();
      this.note = "";
   }

   // Serves the message runtime's requests, selected by operation index
   @Override
   public final Object dynamicMethod(int operation, Object argument, Object unused) {

      // Operation 1 returns the flag; 2 and any unlisted value store 1 for a non-null argument,
      // else 0; 3 returns field metadata; 4 a new empty message; 5 a builder; 6 the shared
      // default.
      switch(operation - 1) {
         case 0:
            return initializedState;
         case 1:
         default:
            initializedState = argument == null ? (byte) 0 : (byte) 1;
            return null;
         case 2:

            Object[] fields = new Object[]{"", "", "", "", "", ServerItem.class,
                    "", FieldEntry.class, "", "", ProtoOption.class, ""};
            return messageInfo(DEFAULT_INSTANCE, "", fields);
         case 3:
            return new ProtoMessage2();
         case 4:
            return new MessageBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   public static ProtoMessage2 getDefault() {
      return DEFAULT_INSTANCE;
   }

   public final ConfigMessage getConfig() {
      ConfigMessage config = this.config;
      // An unset config reads as ConfigMessage's default instance, never null.
      return config == null ? ConfigMessage.getDefaultInstance() : config;
   }

    public final String getName() {
        return this.name;
    }
    public final String getTitle() {
        return this.title;
    }
    public final List getItems() {
        return this.items;
    }
    public final List getEntries() {
        return this.entries;
    }
    public final List getChildren() {
        return this.children;
    }
    public final List getTags() {
        return this.tags;
    }

   static {
      // This runs after DEFAULT_INSTANCE is built, because static initializers run in source
      // order.
      GeneratedMessageBase.registerDefault(ProtoMessage2.class, DEFAULT_INSTANCE);
   }
}
