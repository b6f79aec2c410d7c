package unnamed;

import java.io.IOException;

final class SdtWebClientLauncher extends PostMessageBase
{
    public SdtWebClientLauncher(AppSettings appsettings)
    {
        super(appsettings);
    }

    @Override
    public final void showPost(String s)
        throws IOException
    {
        // pass the address as one argument so it cannot add further arguments
        Runtime.getRuntime().exec(new String[] {"/usr/dt/bin/sdtwebclient", s});
    }

    
}
