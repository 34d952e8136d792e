#!/usr/bin/env python3
"""merge-manifests.py APP_MANIFEST AAR_DIR OUT: what Android's manifest merger does for this build, in its
plainest form. The libraries' <application> children (providers, services, receivers, activities,
meta-data) and permissions join the app's manifest; ${applicationId} becomes the app's package; a service
that several libraries declare (Firebase's ComponentDiscoveryService) gets the union of their meta-data.
The app's own entries win; elements marked tools:node="remove" are left out."""
import glob, os, sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', TOOLS[1:-1])
app_manifest, aar_dir, out = sys.argv[1:4]
tree = ET.parse(app_manifest)
root = tree.getroot()
pkg = root.get('package')
app = root.find('application')
named = {(e.tag, e.get(A + 'name')): e for e in app}
perms = {e.get(A + 'name') for e in root.findall('uses-permission')}

def fill(e):
    for el in e.iter():
        for k, v in el.attrib.items():
            el.set(k, v.replace('${applicationId}', pkg))

for m in sorted(glob.glob(os.path.join(aar_dir, '*', 'AndroidManifest.xml'))):
    lib = ET.parse(m).getroot()
    for p in lib.findall('uses-permission'):
        if p.get(TOOLS + 'node') != 'remove' and p.get(A + 'name') not in perms:
            perms.add(p.get(A + 'name'))
            root.insert(list(root).index(app), p)
    la = lib.find('application')
    if la is None:
        continue
    for e in la:
        if e.get(TOOLS + 'node') == 'remove' or not isinstance(e.tag, str):
            continue
        fill(e)
        key = (e.tag, e.get(A + 'name'))
        if key in named:
            have = {(c.tag, c.get(A + 'name')) for c in named[key]}
            for c in e:
                if (c.tag, c.get(A + 'name')) not in have:
                    named[key].append(c)
        else:
            named[key] = e
            app.append(e)
os.makedirs(os.path.dirname(out), exist_ok=True)
tree.write(out, encoding='utf-8', xml_declaration=True)
