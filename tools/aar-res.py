#!/usr/bin/env python3
"""Copies the resources of the unpacked AARs (target/aar/*/res) to target/aar-res in the form that Debian's aapt (v1)
reads, and writes the aapt arguments that add them (`-S <dir>` per library), so that the libraries' themes, styles and
layouts reach the app at run time (their R classes: library-r.py).
The forms newer than aapt v1 are rewritten: `<id name=".."/>` becomes `<item type="id" name=".."/>`, a `@macro/x`
reference becomes the macro's value (and the `<macro>` definitions go), a declare-styleable's `android:` attribute
loses the format that the framework already gives it, a percentage dimension is written as a fraction item, and a layout's `@id/` reference becomes `@+id/`. Resource folders
for API levels above Debian's framework (29) are left out: aapt cannot link their newer framework names, and
the app's devices then take the base folders' values; so do styleable and style entries that name a framework
attribute newer than it.
usage: aar-res.py AAR_DIR OUT_DIR FRAMEWORK_APK   (writes OUT_DIR/aapt-args.txt)"""
import os, re, shutil, subprocess, sys

aar_dir, out_dir, framework = sys.argv[1], sys.argv[2], sys.argv[3]
dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
framework_attrs = set(re.findall(r'spec resource 0x\w+ android:attr/(\w+)', dump))
shutil.rmtree(out_dir, ignore_errors=True)
os.makedirs(out_dir)
libs = sorted(d for d in os.listdir(aar_dir) if os.path.isdir(os.path.join(aar_dir, d, 'res')))
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
macros = {}
for lib in libs:
    for root, _, files in os.walk(os.path.join(aar_dir, lib, 'res')):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                text = open(os.path.join(root, f), encoding='utf-8').read()
                macros.update((n, v.strip()) for n, v in macro_re.findall(text))
def newer_than_framework(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) > 29

args = []
for lib in libs:
    src = os.path.join(aar_dir, lib, 'res')
    dst = os.path.join(out_dir, lib, 'res')
    shutil.copytree(src, dst, ignore=lambda d, names: [n for n in names if d == src and newer_than_framework(n)])
    for root, _, files in os.walk(dst):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if os.path.basename(root).startswith('values'):
                new = macro_re.sub('', new)
                new = re.sub(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
                new = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
                new = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in framework_attrs else '', new)
                new = re.sub(r'<item\s+name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: m.group(0) if m.group(1) in framework_attrs else '', new)
            if os.path.basename(root).startswith('layout'):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
    args.append('-S ' + dst)
open(os.path.join(out_dir, 'aapt-args.txt'), 'w').write(' '.join(args))
