/*
 * Scans a range of the text and hands out one token per nextToken call: a comment, a quoted
 * literal, or a word of identifier characters and dots, which may start with @. Scanning resumes
 * from the saved position, so calls must come in order on one instance. The comment and literal
 * flags are set while the token start is found and cleared when the token is returned. Token
 * offsets are positions in the text plus totalOffset.
 */
package unnamed;

/**
 * Very simple java code parser that splits text into words, literals and comments.
 */
public class SimpleCodeParser {


    /**
     * Added to each token's start, so a caller can shift the reported positions.
     */
    private final int offset;
    final String text;
    private int position;
    /**
     * Exclusive bound for scanning; the peek methods still look at the whole text.
     */
    private final int end;


    private boolean inLiteral = false;
    private boolean inComment  = false;
    private char quoteChar = '\'';
    private boolean lineComment = false;

    public SimpleCodeParser(String text) {
        this(text, 0, text.length(), 0);
    }

    public SimpleCodeParser(String fullText, int start, int end, int totalOffset) {
        text = fullText;
        position = start;
        this.end = end;
        offset = totalOffset;
    }

    /**
     * Returns null when no token start remains before end, or when a char 0 is met. The first loop
     * skips everything else, so digits, spaces and operators never become tokens.
     */
    public CodeToken nextToken(){
        int start = -1;
        StringBuilder token = new StringBuilder();

        for(int at = position; at < end; at++){
            char c = text.charAt(at);
            // A NUL char stops parsing; a stack trace is printed only for texts under 200 chars.
            if(c == 0){
                System.out.println("SimpleCodeParser stopped: char 0 at "+at);
                if(text.length() < 200){new Throwable("doc="+"<"+text+">").printStackTrace(System.out);

                }

                return null;
            }
            // A lone "/", as in division, is skipped like any operator.
            if(c == '/' ){
                char next = peekNext(at);
                if(next == '/' ){

                    inComment = true;
                    lineComment = true;
                    start = at;
                    token.append(c);
                    break;
                } else if(next == '*' ){
                    inComment = true;
                    lineComment = false;
                    start = at;
                    token.append(c);
                    break;
                }
            }
            if(c == '\''){

                inLiteral = true;
                quoteChar = c;
                start = at;
                token.append(c);
                break;
            } else
            if( c == '\"'){

                inLiteral = true;
                quoteChar = c;
                start = at;
                token.append(c);
                break;
            } else if(Character.isJavaIdentifierStart(c) || c == '@'){
                start = at;
                token.append(c);
                break;
            }
        }

        if(start == -1){
            return null;
        }

        // Comment and literal tokens run to end if they are unterminated; a line comment stops
        // before its newline.
        for(int at = start+1; at < end; at++){
            char c = text.charAt(at);
            if(inComment){
                if(lineComment){
                    if(c == '\r' || c == '\n'){
                        break;
                    }
                }else{
                    // the "*/" ends the block comment, except when it overlaps the opening "/*"
                    if(c == '/' && peekPrevious(at) == '*'){
                        if(token.length() == 2 && token.toString().equals("/*")){

                        } else{
                            token.append(c);
                            break;
                        }
                    }
                }
                token.append(c);
            } else if(inLiteral){
                if(c == quoteChar && !isEscaped(token)){
                    token.append(c);
                    break;
                }
                token.append(c);
            }else {
                // Dots are absorbed, so "java.util.List" comes back as one Word token.
                if(Character.isJavaIdentifierPart(c) || c == '.'){

                    token.append(c);
                } else{

                    break;
                }
            }
        }
        // The next call resumes right after this token; for a line comment that is the newline,
        // which the first loop skips.
        position = start+token.length();
        if(inComment){
            inComment = false;

            return new CodeToken(token.toString(), start+offset, TokenType.Comment);
        } else if(inLiteral){
            inLiteral = false;
            return new CodeToken(token.toString(), start+offset, TokenType.Litteral);
        }
        return new CodeToken(token.toString(), start+offset, TokenType.Word);
    }

    /** true if the token ends with an odd number of backslashes. */
    private boolean isEscaped(CharSequence token){
        int backslashCount = 0;

        for(int index = token.length()-1; index >= 0; --index){
            char c = token.charAt(index);
            if(c == '\\'){
                backslashCount++;
            }else{

                break;
            }
        }
        // Example: a literal ending in two backslashes is even, so the next quote closes it; after
        // one backslash it does not.
        if(backslashCount == 0){
            return false;
        }else if(backslashCount %2 !=0){
            return true;
        }else{
            return false;
        }
    }

    private char peekNext(int at){
        // Past the end of the text it returns char 0, which matches neither '/' nor '*'.
        if(at + 1 >= text.length()){
            return 0;
        }
        return text.charAt(at + 1);
    }

    private char peekPrevious(int at){
        if(at - 1 < 0){
            return 0;
        }
        return text.charAt(at - 1);
    }


}
