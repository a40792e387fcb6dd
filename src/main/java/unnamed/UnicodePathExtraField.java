package unnamed;

/** The Info-ZIP Unicode path extra field (0x7075): the entry name in UTF-8. */
public class UnicodePathExtraField extends UnicodeExtraField {
    public static final ZipShort HEADER_ID = new ZipShort(0x7075);
}
