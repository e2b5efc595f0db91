/*
 * Packs text into values of a small alphabet and flushes them three at a time. encode drives
 * encodeChar and flushGroup. finish runs after the loop whether it ends or breaks: it rewinds over
 * an unflushed group and may append an end marker.
 */
package barcode;

final class Code39Encoder extends BarcodeEncoder
{
    Code39Encoder()
    {
        super();
    }

    @Override
    public void encode(EncoderState state)
    {
        StringBuilder sb = new StringBuilder();
        while (state.hasMoreChars())
        {
            char ch = state.nextChar();
            // The index moves past this character before encoding, so the lookahead check below
            // starts at the next one.
            ++state.index;
            encodeChar(ch, sb);
            if ((sb.length() % 3) == 0)
            {
                flushGroup(state, sb);
                // After each full group of three values, the loop goes on only if
                // BarcodeUtils.countMatches over the next getGroupSize characters returns 3.
                // Otherwise mode drops to 0 and the loop stops.
                if (BarcodeUtils.countMatches(state.getText(), state.index, this.getGroupSize()) != this.getGroupSize())
                {
                    state.setMode(0);
                    break;
                }
            }
        }
        this.finish(state, sb);
    }

    @Override
    public int getGroupSize()
    {
        return 3;
    }

    @Override
    void finish(EncoderState state, StringBuilder sb)
    {
        state.prepareFinish();
        // column is the room left between the current length and the limit's maximum length.
        int column = state.getLimits().getMaxLength() - state.getLength();
        int length = sb.length();
        // Each accepted character adds exactly one value here, so the leftover length equals the
        // count of unflushed characters, and rewinding leaves them to be read again.
        state.index -= length;
        // The marker is skipped only when count and column are equal and at most 1. Example: both
        // 1 skips it, while count 0 with column 2 appends it.
        if (state.getCount() > 1 || column > 1 || state.getCount() != column)
            state.append((char)254);
        if (state.getRemaining() < 0)
            state.setMode(0);
    }

    @Override
    int encodeChar(char ch, StringBuilder encoded)
    {
        char src = ' ';

        // Space maps to 3 and digits to 4 through 13 ('0' is 48, minus 44). Letters map to 14
        // through 39 ('A' is 65, minus 51), and carriage return, '*' and '>' take 0, 1 and 2.
        if (ch == ' ')
            src = (char)3;
        else if (ch >= '0' && ch <= '9')
            src = (char)(ch - 44);
        else if (ch >= 'A' && ch <= 'Z')
            src = (char)(ch - 51);
        else
        {
            switch (ch)
            {
                case '\r':
                    src = '\0';
                    break;
                case '*':
                    src = '\1';
                    break;
                case '>':
                    src = '\2';
                    break;
                default:
                    BarcodeUtils.invalidChar(ch);
                    return 1;
            }
        }
        encoded.append(src);
        return 1;
    }
}
