package parsing;

public abstract class DoubleValidator extends ValidatorBase{
    
    // Checks whether the trimmed string has the syntax of a decimal or hex floating-point number,
    // including NaN, Infinity and an optional 'f' or 'd' suffix.
    public static final boolean isValidFloatingPoint(String value){
        int startIndex;
        int endIndex;
        boolean isHexFloatingPoint;
        boolean isDecimalDigitsFractionPart;
        boolean isSignedInteger;
        int index;
        boolean isSignedExponentInteger;
        String specialName;
        int specialNameLength;
        startIndex = 0;
        // endIndex is inclusive. An empty string gives -1, so the loop below returns false.
        endIndex = value.length() - 1;
        while(true){
            if(startIndex > endIndex){ 
                return false;
            }
            // Any char up to ' ' counts as whitespace, as in String.trim. A string that is only
            // whitespace is rejected.
            boolean isWhiteSpace = value.charAt(startIndex) <= ' ';
            if(!isWhiteSpace){
                break;
            }else{
                startIndex++;
            }
        }
        while(true){
            // Stops at startIndex, so at least one character is always left.
            if(endIndex <= startIndex){
                break;
            }
            boolean itespace = value.charAt(endIndex) <= ' ';
            if(!itespace){
                break;
            }else{
                endIndex--;
            }
        }
        boolean isSigned = value.charAt(startIndex) == '+' || value.charAt(startIndex) == '-';
        if(isSigned){
            startIndex++;
        }
        // A lone sign such as "-" is rejected.
        if(startIndex > endIndex){
            return false;
        }
        if(value.charAt(startIndex) == '0'){
            // check for hex float
            index = startIndex + 1;
            // "0" or "-0" on its own is valid.
            if(index > endIndex){
                return true;
            }
            // OR-ing 32 lowercases an ASCII letter, so 'x' and 'X' both match.
            boolean symbol = (value.charAt(index) | 32) == 120;
            if(symbol){
                index = startIndex + 2;
                startIndex = index;
                while(startIndex <= endIndex){
                    char cnt = value.charAt(startIndex);
                    // Masking to 16 bits makes chars below '0' wrap to large values, so one
                    // compare checks the range. For example, '/' becomes 0xffff.
                    boolean hexCheck3 = (cnt - 48 & 0xffff) < 10; // '0' to '9'
                    boolean hexCheck2 = ((cnt|32) - 97 & 0xffff) < 6; // 'a' to 'f'
                    boolean isHexDigit = hexCheck3 || hexCheck2;
                    if(!isHexDigit){
                        break;
                    }else{
                        startIndex++;
                    }
                } 
                // Reused here to mean "the integer part had hex digits".
                isHexFloatingPoint = (index != startIndex);
                if(startIndex <= endIndex){
                    if(value.charAt(startIndex) == '.'){
                        index = startIndex + 1; // get the fraction part
                        startIndex = index;
                        while(startIndex <= endIndex){
                            char cnt = value.charAt(startIndex);
                            boolean hexCheck3 = (cnt - 48 & 0xffff) < 10; // '0' to '9'
                            boolean hexCheck2 = ((cnt|32) - 97 & 0xffff) < 6; // 'a' to 'f'
                            boolean isHexDigit = hexCheck3 || hexCheck2;
                            if(!isHexDigit){
                                break;
                            }else{
                                startIndex++;
                            }
                        } 
                        isDecimalDigitsFractionPart = (index != startIndex);
                    }else{
                        isDecimalDigitsFractionPart = false; // none fraction part
                    }
                    // True when neither side has digits, so "0x." is rejected.
                    boolean v1 = (isHexFloatingPoint || isDecimalDigitsFractionPart) ^ true;
                    startIndex = (v1 ? -1 : startIndex);
                }else{
                    startIndex = -1;
                }
                // a hex mantissa without digits or without a following exponent sets startIndex to -1
                boolean v1 = startIndex == -1 || startIndex > endIndex;
                if(v1){
                    return false;
                }
                // Set so that the exponent check below demands 'p'.
                isHexFloatingPoint = true;
            }else{
                isHexFloatingPoint = false; // not hex floating point
            }
        }else{
            isHexFloatingPoint = false;
        }
        if(isHexFloatingPoint == false){
            // get integer part
            index = startIndex; 
            while(true){
                if(startIndex > endIndex){
                    break;
                }
                boolean digCheck = ((value.charAt(startIndex) - 48) & 0xffff) < 10;
                if(!digCheck){
                    break;
                }else{
                    startIndex++;
                }
            }
            // Means "integer digits seen"; the sign was already skipped.
            isSignedInteger = (index != startIndex);
            // If the digits reach the end, as in "12" or "-3.5", the check below returns true.
            if(startIndex <= endIndex){
                if(value.charAt(startIndex) == '.'){
                    // get fraction part
                    index = startIndex + 1;
                    startIndex = index;
                    while(true){
                        if(startIndex > endIndex){
                            break;
                        }
                        boolean digCheck = ((value.charAt(startIndex) - 48) & 0xffff) < 10;
                        if(!digCheck){
                            break;
                        }else{
                            startIndex++;
                        }
                    }
                    isDecimalDigitsFractionPart = (index != startIndex);
                }else{
                    isDecimalDigitsFractionPart = false;
                }
                if(isSignedInteger || isDecimalDigitsFractionPart){
                    // it achieve to number
                    // isHexFloatingPoint already be false.
                }else{
                    // check for infinity or not number start from startIndex
                    specialName = null;
                    // Only remaining lengths of 3 or 8 are tried, so "NaNf" fails.
                    if(endIndex == startIndex + 2){
                        // name length is 3 means it "NaN"
                        specialName = "NaN";
                    }else if(endIndex == startIndex + 7){
                        // 8 means it "Infinity
                        specialName = "Infinity";
                    } 
                    boolean strEquals = false;
                    if(specialName != null){
                        specialNameLength = StringUtils.indexOf(value, specialName, startIndex, false);
                        // The name must start exactly at startIndex; a later occurrence does not
                        // count.
                        strEquals = specialNameLength == startIndex;
                    }
                    if(strEquals){
                        // Moves past the name so that the check below returns true.
                        startIndex = endIndex + 1;
                    }else{
                        startIndex = -1;
                    }
                }
            }
            if(startIndex == -1){
                // not possible to have valid too
                return false;
            }
            // Reused to mean "whole string consumed". It is false whenever the code falls through
            // on the decimal path.
            isHexFloatingPoint = startIndex > endIndex;
            if(isHexFloatingPoint){
                return true;
            }
        }
        // Here startIndex always points at the first character after the mantissa.
        index = startIndex + 1; // position after the exponent or suffix letter
        char char_ = value.charAt(startIndex); // get first letter
        int letter = char_ | 32;
        // A hex float needs 'p' or 'P', and a decimal needs 'e' or 'E'.
        if(letter != (isHexFloatingPoint ? 112 : 101)){
            // if it hex float point and not start with that with 'p'
            // if not have exponent and it 'f' for single precision or 'd' for double precision like(3f or 3.5d);
            boolean floatChecks = letter == 102 || letter == 100;
            // A suffix is valid only as the last character of a decimal: "3f" passes, "3fx" fails.
            return isHexFloatingPoint == false && floatChecks && (index > endIndex);
        }else{
            // if have exponent check next startIndex
            if(index > endIndex){
                // An exponent letter at the end, as in "1e", is rejected.
                return false;
            }
            isSignedExponentInteger = value.charAt(index) == '+' || value.charAt(index) == '-';
            if(isSignedExponentInteger){
                // skip the exponent sign, example 3e+004;
                index = startIndex+ 2;
                if(index > endIndex){
                    return false; // not valid 
                }
            }
            int exponentStart = index;
            while(true){
                if(index > endIndex){
                    break;
                }
                boolean isDigit = ((value.charAt(index) - 48) & 0xffff) < 10;
                if(!isDigit){
                    break;
                }else{
                    index++;
                }
            }
            if(index == exponentStart){
                return false; // no exponent digit, as in "1ef"
            }
            // All remaining characters were digits, as in "1.5e10".
            if(index > endIndex){
                // increased last index while parse digit.
                return true; // valid 
            }else{
                // At most one trailing character is allowed, and it must be f or d: "1e5d" passes,
                // "1e5x" fails.
                if(index == endIndex){
                    // it at last end
                    char_  = value.charAt(index);
                    // index now holds the lowercased character, not a position.
                    index = char_ | 32; // if character is already 'f' == 102 and 'd' == 100
                    if(index == 102){
                        return true;
                    }
                    return index == 100;
                }else{
                    return false;
                }
            }
        }
    }
}
