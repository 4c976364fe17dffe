/*
 * An abstract layer between StringsBase and the validators that adds no members.
 */
package parsing;

public abstract class ValidatorBase extends StringsBase{
    
}
