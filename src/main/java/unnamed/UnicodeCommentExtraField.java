package unnamed;

/** The Info-ZIP Unicode comment extra field (0x6375): the entry comment in UTF-8. */
public class UnicodeCommentExtraField extends UnicodeExtraField {
    public static final ZipShort HEADER_ID = new ZipShort(0x6375);
}
