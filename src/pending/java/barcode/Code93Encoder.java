/*
 * Maps each character to one or more values of a small alphabet and returns how many values it
 * appended.
 */
package barcode;

final class Code93Encoder extends BarcodeEncoder
{
    Code93Encoder()
    {
        super();
    }

    @Override
    public int getGroupSize()
    {
        return 2;
    }

    @Override
    int encodeChar(char ch, StringBuilder encoded)
    {
        char src = ' ';

        // Branch order matters: later range tests such as ch <= '/' rely on space, digits and
        // lowercase letters having been taken already.
        if (ch == ' ')
            src = (char)3;
        else if (ch >= '0' && ch <= '9')
            src = (char)(ch - 44);
        else if (ch >= 'a' && ch <= 'z')
            src = (char)(ch - 83);
        else if (ch < ' ') // Ctrl Characters
        {
            // Control characters become 0 followed by the character's own code.
            encoded.append('\0');
            encoded.append(ch);
            return 2;
        }
        else if (ch <= '/') // From ! to /
        {
            // Punctuation gets prefix 1 with offsets that give '!' 0, ':' 15 and '[' 22.
            encoded.append('\1');
            encoded.append((char)(ch - 33));
            return 2;
        }
        else if (ch <= '@') // From : to @
        {
            encoded.append('\1');
            encoded.append((char)(ch - 43));
            return 2;
        }
        else if (ch >= '[' && ch <= '_') // From [ to _
        {
            encoded.append('\1');
            encoded.append((char)(ch - 69));
            return 2;
        }
        else if (ch == '`')
        {
            encoded.append('\2');
            encoded.append('\0');
            return 2;
        }
        else if (ch <= 'Z') // A to Z
        {
            encoded.append('\2');
            encoded.append((char)(ch - 64));
            return 2;
        }
        else if (ch <= 127)
        {
            // Covers '{' through 127, which give 27 to 31 after prefix 2.
            encoded.append('\2');
            encoded.append((char)(ch - 96));
            return 2;
        }
        else
        {
            // Codes above 127 add 1 and 30, then encode ch minus 128 again. Example: 233 becomes
            // 1, 30 and then 105 ('i'), which maps to 22, so the method returns 3.
            encoded.append("\1\36");
            return 2 + encodeChar((char)(ch - 128), encoded);
        }
        encoded.append(src);
        return 1;
    }
}
