package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML workbook through before the XMLDecoder does: the file may name
 * no class but the workbook's data classes and the collections and values that
 * hold them, and call no method but the ones that fill those collections, so a
 * file from elsewhere cannot make the decoder build or run anything else.
 */
final class XmlWorkbookFilter extends DefaultHandler {
    private static final List VALUE_CLASSES = Arrays.asList(new String[] {
            "java.lang.String", "java.lang.Integer", "java.lang.Long", "java.lang.Double",
            "java.lang.Float", "java.lang.Short", "java.lang.Byte", "java.lang.Boolean",
            "java.lang.Character", "java.beans.XMLDecoder",
            "int", "long", "double", "float", "short", "byte", "boolean", "char" });
    private static final List METHODS = Arrays.asList(new String[] { "add", "put" });

    private StringBuilder className;

    /**
     * Returns the bytes of the XML workbook once they name only what a workbook holds.
     *
     * @throws SAXException naming the first class or method that a workbook does not hold
     */
    static byte[] check(InputStream in) throws Exception {
        // The whole file is read into memory so the same bytes can be parsed here and then
        // returned to the caller.
        byte[] bytes = in.readAllBytes();
        // A handler exception stops the parse at the first name that is not allowed.
        SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(bytes), new XmlWorkbookFilter());
        return bytes;
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        // class and method attributes are checked on every element, whatever its tag.
        checkClass(attributes.getValue("class"));
        checkMethod(attributes.getValue("method"));
        if ("method".equals(name)) {
            // A method element names its call in the name attribute, so that is checked too.
            checkMethod(attributes.getValue("name"));
        }
        // A class element's text can arrive over several characters calls, so it is collected
        // until the element ends.
        className = "class".equals(name) ? new StringBuilder() : null;
    }

    @Override
    public final void characters(char[] text, int start, int length) {
        if (className != null) {
            className.append(text, start, length);
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name) throws SAXException {
        if (className != null) {
            checkClass(className.toString().trim());
            className = null;
        }
    }

    private static void checkClass(String name) throws SAXException {
        // A missing attribute is allowed. java.util classes pass only when the last dot is the one
        // at index 9, e.g. java.util.ArrayList passes but java.util.concurrent.X does not.
        if (name == null || name.startsWith("app.") || name.startsWith("bank.") || VALUE_CLASSES.contains(name)
                || (name.startsWith("java.util.") && name.lastIndexOf('.') == "java.util".length())) {
            return;
        }
        throw new SAXException("Class not allowed in a workbook: " + name);
    }

    private static void checkMethod(String name) throws SAXException {
        // A missing method attribute passes; any name other than add or put is rejected.
        if (name != null && !METHODS.contains(name)) {
            throw new SAXException("Method not allowed in a workbook: " + name);
        }
    }
}
