/*
 * Runs several KeyedFileUtils helpers once on fixed inputs and prints each result, covering hex
 * packing, decimal-pair packing and unpacking, reading packed bytes, binary reading and field
 * lookup.
 */
import com.selsavik.ac.utils.KeyedFileUtils;

/**
 * Packs and unpacks a few values with KeyedFileUtils and prints them.
 */
public class Example {

    public static void main(String[] args) {
        byte[] hex_ = KeyedFileUtils.packString("12AB", KeyedFileUtils.PACK_METHOD_OS4690);
        // Prints the two packed bytes as hex, giving 12 AB.
        System.out.println("pack 12AB: " + String.format("%02X %02X", hex_[0], hex_[1]));
        byte[] pairs_ = KeyedFileUtils.myPack("12345");
        System.out.println("myPack/myUnpack 12345: " + KeyedFileUtils.myUnpack(pairs_));
        System.out.println("unPack 0x12 0x84: " + KeyedFileUtils.unPack(new byte[] {0x12, (byte)0x84}));
        System.out.println("packbinaryToLong 10011001: " + KeyedFileUtils.packbinaryToLong("10011001"));
        System.out.println("field 2 of a;b;c: " + KeyedFileUtils.getUserDataField("a;b;c", ";", 2));
    }
}
